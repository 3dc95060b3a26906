/*
 * Binds `Guide` items into list cards through `BaseQuickAdapter`. Each card shows read, like and
 * unlike counts (0 when a count is null) and the title, then loads the image at a width scaled
 * from the screen. Holders obtain their binding through `GLH.initVB`.
 */
package com.generic.park.ui.rlva

import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.generic.park.R
import com.generic.park.databinding.GuideListItemBinding
import com.generic.park.mobile.guide.Guide
import com.generic.park.ui.h.BH
import com.generic.park.utils.glide.GlideHelper
import android.view.View

class GuideListAdapter : BaseQuickAdapter<Guide, GuideListAdapter.GLH>(
    R.layout.guide_list_item,
    mutableListOf(),
) {
    override fun convert(holder: GLH, item: Guide) {
        val vb = holder.vb
        vb.tvRead.text = "${item.read ?: 0}人"//已读人数
        vb.tvGood.text = "${item.like ?: 0}个"
        vb.tvBad.text = "${item.un_like ?: 0}个"
        vb.tvTitle.text = item.title ?: ""
        // Multiplying before dividing keeps integer precision. For example, a 1080-pixel width
        // gives 1080*316/360 = 948.
        val width = ScreenUtils.getAppScreenWidth() * 316 / 360
        GlideHelper.loadSpecial(item.img ?: "", vb.iv, width)
    }

    inner class GLH(v: View) : BH<GuideListItemBinding>(v) {
        override fun initVB(v: View): GuideListItemBinding {
            return GuideListItemBinding.bind(v)
        }
    }
}
