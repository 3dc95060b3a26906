/*
 * Fills each item_comment row from a CommentBean. Null fields fall back to empty text or zero, and
 * a missing avatar falls back to a default image. Up to three attached pictures are each shown
 * only when their URL is non-empty. The adapter starts with an empty list, and LoadMoreModule lets
 * it page.
 */
package com.generic.park.ui.rlva

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.generic.park.R
import com.generic.park.const_.toTime
import com.generic.park.m.topic.CommentBean
import com.generic.park.utils.glide.GlideHelper
import com.qmuiteam.qmui.widget.QMUIRadiusImageView

class CommentAdapter() : BaseQuickAdapter<CommentBean, BaseViewHolder>(
    R.layout.item_comment, ArrayList()
), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: CommentBean) {
        holder.run {
            setText(R.id.tv, item.info ?: "")
            // The shown name falls back from nickname to username, then to empty text.
            setText(R.id.tvName, item.user?.nickname ?: item.user?.username ?: "")
            // A null create time becomes 0L before being formatted by toTime.
            setText(R.id.tvTime, (item.create ?: 0L).toTime())
            // A null count shows as "0条回复".
            setText(R.id.tvCount, "${item.count ?: 0}条回复")
            val iv = itemView.findViewById<QMUIRadiusImageView>(R.id.ivIcon)
            // isNullOrEmpty covers a null user as well as a null or empty icon, so both cases get
            // the default image.
            if (!item.user?.icon.isNullOrEmpty())
                GlideHelper.loadCircle(item.user?.icon ?: "", iv)
            else
                iv.setImageResource(R.mipmap.logined)
            val iv1 = itemView.findViewById<QMUIRadiusImageView>(R.id.iv1)
            val iv2 = itemView.findViewById<QMUIRadiusImageView>(R.id.iv2)
            val iv3 = itemView.findViewById<QMUIRadiusImageView>(R.id.iv3)
            // Every branch sets visibility explicitly, because recycled rows keep the previous
            // item's state.
            if ((item.pic1 ?: "").isNotEmpty()) {
                iv1.visibility = View.VISIBLE
                GlideHelper.loadSpecial(item.pic1 ?: "", iv1)
            } else
                iv1.visibility = View.GONE
            if ((item.pic2 ?: "").isNotEmpty()) {
                iv2.visibility = View.VISIBLE
                GlideHelper.loadSpecial(item.pic2 ?: "", iv2)
            } else
                iv2.visibility = View.GONE
            if ((item.pic3 ?: "").isNotEmpty()) {
                iv3.visibility = View.VISIBLE
                GlideHelper.loadSpecial(item.pic3 ?: "", iv3)
            } else
                iv3.visibility = View.GONE
        }
    }
}
