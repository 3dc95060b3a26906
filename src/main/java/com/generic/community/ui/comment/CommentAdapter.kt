/*
 * Binds each comment record to one row of a load-more list. Text, author name and time go straight
 * into their views, then the avatar and up to three pictures are filled from URLs. Because rows
 * are recycled, every image view is set on both branches (loaded, reset to the default icon, or
 * hidden), so no image from a previous row stays behind.
 */
package com.generic.community.ui.comment

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.generic.community.R
import com.generic.park.const_.toTime
import com.generic.data.account.CommentBean
import com.generic.manager.ImageLoader

class CommentAdapter: BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.item_comment,
    mutableListOf()
), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: CommentBean) {
        holder.setText(R.id.tv, item.info ?: "")
        // The name falls back from nickname to username and then to an empty string, so a user
        // with neither shows a blank name.
        holder.setText(R.id.tvName, item?.user?.nickname ?: item?.user?.username ?: "")
        // A missing create value becomes 0L before formatting, so such a row shows whatever toTime
        // returns for zero.
        holder.setText(R.id.tvTime, (item?.create ?: 0L).toTime())

        val iv = holder.itemView.findViewById<AppCompatImageView>(R.id.ivIcon)
        val url = item?.user?.icon
        if(url?.isNotEmpty() == true){
            ImageLoader.loadIconWithUrl(url, iv)
        }else{
            iv.setImageResource(R.mipmap.ic_user_login)
        }
        val iv1 = holder.itemView.findViewById<AppCompatImageView>(R.id.iv1)
        val iv2 = holder.itemView.findViewById<AppCompatImageView>(R.id.iv2)
        val iv3 = holder.itemView.findViewById<AppCompatImageView>(R.id.iv3)
        // Each picture slot is decided on its own: a comment with only pic2 set shows iv2 and
        // hides iv1 and iv3.
        if(!item?.pic1.isNullOrEmpty()){
            iv1.visibility = View.VISIBLE
            ImageLoader.loadVImageWithUrl(item?.pic1 ?: "", iv1)
        }else{
            iv1.visibility = View.GONE
        }

        if(!item?.pic2.isNullOrEmpty()){
            iv2.visibility = View.VISIBLE
            ImageLoader.loadVImageWithUrl(item?.pic2 ?: "", iv2)
        }else{
            iv2.visibility = View.GONE
        }

        if(!item?.pic3.isNullOrEmpty()){
            iv3.visibility = View.VISIBLE
            ImageLoader.loadVImageWithUrl(item?.pic3 ?: "", iv3)
        }else{
            iv3.visibility = View.GONE
        }

    }
}
