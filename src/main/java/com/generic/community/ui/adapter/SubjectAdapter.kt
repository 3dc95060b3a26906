/*
 * Binds each SubjectBean to a row showing its title, author, creation time, avatar and up to three
 * tag chips. LoadMoreModule enables the list library's load-more support for this adapter.
 */
package com.generic.community.ui.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.generic.community.R
import com.generic.park.const_.toTime
import com.generic.data.account.SubjectBean
import com.generic.manager.ImageLoader
import com.generic.manager.KeyValueManager

class SubjectAdapter : BaseQuickAdapter<SubjectBean, BaseViewHolder>(R.layout.item_subject),LoadMoreModule{
    override fun convert(holder: BaseViewHolder, item: SubjectBean) {
        holder.setText(R.id.tvTitle, item?.title?:"")
        // The nickname is preferred. A null nickname falls back to the username, and then to "".
        holder.setText(R.id.tvName, item?.user?.nickname?: item?.user?.username?:"")
        holder.setText(R.id.tvTime, (item?.create?:0L).toTime())
        val view = holder.itemView.findViewById<AppCompatImageView>(R.id.ivIcon)
        val user = item?.user
        val iconUrl = user?.icon;
        // A null or empty icon URL shows the built-in default avatar and skips loading.
        if (iconUrl.isNullOrEmpty()) {
            view.setImageResource(R.mipmap.ic_user_login)
        } else {
            ImageLoader.loadIconWithUrl(iconUrl, view)
        }
        // Tags are "#"-separated ids. For example, "3#7" gives two tags, looked up as kv_tag_id_3
        // and kv_tag_id_7; an empty string gives none.
        val tags = item?.tags?.takeIf { it.isNotEmpty() }?.split("#")?: emptyList()
        val tagSize = tags.size
        // All three tag frames are hidden first because row holders are reused. Without this, a
        // subject with fewer tags would keep chips left over from an earlier item.
        holder.setVisible(R.id.f1,false)
        holder.setVisible(R.id.f2,false)
        holder.setVisible(R.id.f3,false)

        // Only the first three tags are shown. For example, "1#2#3#4" shows 1, 2 and 3 and drops
        // 4. A tag id with no stored label shows "".
        for (i in 0 until tagSize) {
            if (i == 0) {
                holder.setVisible(R.id.f1,true)
                holder.setText(R.id.tvTag1,KeyValueManager.getString("kv_tag_id_${tags[i]}",""))
            } else if (i == 1) {
                holder.setVisible(R.id.f2,true)
                holder.setText(R.id.tvTag2,KeyValueManager.getString("kv_tag_id_${tags[i]}",""))
            } else if (i == 2) {
                holder.setVisible(R.id.f3,true)
                holder.setText(R.id.tvTag3,KeyValueManager.getString("kv_tag_id_${tags[i]}",""))
            }
        }
    }
}
