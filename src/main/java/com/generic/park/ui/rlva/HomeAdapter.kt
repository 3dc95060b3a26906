/*
 * Binds each TopicBean from the supplied list into an i_home row showing the avatar icon, title,
 * author nickname and cover image, with both images loaded through GlideHelper.
 */
package com.generic.park.ui.rlva

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.generic.park.R
import com.generic.park.databinding.IHomeBinding
import com.generic.park.m.topic.TopicBean
import com.generic.park.ui.h.BH
import com.generic.park.utils.glide.GlideHelper

class HomeAdapter(data: MutableList<TopicBean>) :
    BaseQuickAdapter<TopicBean, HomeAdapter.HomeAH>(R.layout.i_home, data) {

    override fun convert(holder: HomeAH, item: TopicBean) {
        val vb: IHomeBinding = holder.vb

        GlideHelper.loadUrl(item.icon, vb.icon)
        vb.tv.text = item.title
        // A null nickname shows the literal "unknow".
        vb.tvName.text = item.nickname ?: item.nickname ?: "unknow"
        GlideHelper.loadUrl(item.img, vb.iv)
    }

    /**
     * initVB supplies the IHomeBinding bound to the row view, so convert can read it as holder.vb.
     */
    inner class HomeAH(v: View) : BH<IHomeBinding>(v) {
        override fun initVB(v: View): IHomeBinding = IHomeBinding.bind(v)
    }
}
