/*
 * Binds each SubjectBean into the i_topic row of a list with load-more support, showing avatar,
 * author name, the title wrapped in hashes, the formatted time, the comment count and up to five
 * tag slots. The tags string is split on '#' and bindTag fills or hides each slot, looking numeric
 * entries up through AppVM.
 */
package com.generic.park.ui.rlva

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.generic.park.R
import com.generic.park.const_.toTime1
import com.generic.park.databinding.ITopicBinding
import com.generic.park.m.AppVM
import com.generic.park.m.topic.SubjectBean
import com.generic.park.ui.h.BH
import com.generic.park.utils.glide.GlideHelper

class TopicAdapter(data: MutableList<SubjectBean>) :
    BaseQuickAdapter<SubjectBean, TopicAdapter.TopicAH>(R.layout.i_topic, data), LoadMoreModule {
    override fun convert(holder: TopicAH, item: SubjectBean) {
        holder.vb.apply {
            GlideHelper.loadUrl(item.user?.icon, icon, R.mipmap.logined)
            // Prefers the nickname, then the username, so a missing user leaves the name blank.
            tvName.text = item.user?.nickname ?: item.user?.username ?: ""
            tvTopic.text = "#${item.title ?: ""}#"
            tvTime.text = (item.create ?: 0L).toTime1()
            tvCount.text = "${item.count ?: 0}条评论"

            // Only the first five pieces are used. For example, "a##12" splits into [a, "", 12],
            // so slot 2 hides, slot 3 shows the looked-up name for ID 12, and slots 4 and 5 hide
            // because there are no more pieces. A null tags value gives [""], which hides every
            // slot.
            val tags = (item.tags ?: "").split("#")
            bindTag(0, tvTag1, rl1, tags)
            bindTag(1, tvTag2, rl2, tags)
            bindTag(2, tvTag3, rl3, tags)
            bindTag(3, tvTag4, rl4, tags)
            bindTag(4, tvTag5, rl5, tags)
        }
    }

    /**
     * Every path sets v's visibility explicitly, because recycled holders may still carry an
     * earlier item's state.
     */
    private fun bindTag(i: Int, tv: TextView, v: View, l: List<String>) {
        val tag = if (l.size > i) l[i] else ""
        if (tag.isEmpty()) {
            v.visibility = View.GONE
            return
        }
        v.visibility = View.VISIBLE
        // Numeric tags are replaced by the name of the tag in AppVM whose ID is that number; an
        // unknown ID or an empty name hides the slot
        val label = if (TextUtils.isDigitsOnly(tag)) {
            val name = AppVM.getTag(tag.toLong())
            if (name.isEmpty()) {
                v.visibility = View.GONE
                return
            }
            v.visibility = View.VISIBLE
            name
        } else tag
        tv.text = label
    }

    inner class TopicAH(v: View) : BH<ITopicBinding>(v) {
        override fun initVB(v: View): ITopicBinding = ITopicBinding.bind(v)
    }
}
