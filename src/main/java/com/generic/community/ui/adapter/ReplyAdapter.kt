/*
 * Fills each reply row with its text, author name, creation time and avatar, and supports
 * load-more paging.
 */
package com.generic.community.ui.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.generic.park.R
import com.generic.park.const_.toTime
import com.generic.park.m.topic.ReplyBean
import com.generic.park.utils.glide.GlideHelper

class ReplyAdapter: BaseQuickAdapter<ReplyBean, BaseViewHolder>(R.layout.item_reply, mutableListOf()), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: ReplyBean) {
        holder.setText(R.id.tv, item.info ?:"")

        val user = item.user
        // The nickname wins and the username is the fallback; the name is empty when both, or the
        // user, are missing.
        val name = user?.nickname ?: user?.username ?:""
        holder.setText(R.id.tvName, name)

        // A missing creation time is formatted as 0.
        holder.setText(R.id.tvTime, (item.create ?: 0).toTime())

        val ivIcon = holder.itemView.findViewById<AppCompatImageView>(R.id.ivIcon)
        val url = item.user?.icon
        // Without a URL, the default image is set explicitly, so a recycled row does not keep an
        // earlier avatar.
        if (!url.isNullOrEmpty()) {
            GlideHelper.loadUrl(url, ivIcon)
        }
        else {
            ivIcon.setImageResource(R.mipmap.logined)
        }
    }
}
