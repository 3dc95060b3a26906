/*
 * Binds SubjectBean items into item_subject rows for a list that supports load-more paging,
 * showing the title, author, creation time, avatar and up to five tags. The author falls back from
 * nickname to username to blank. Tag names come from KV, looked up by each id in the item's tags
 * string.
 */
package com.generic.park.ui.rlva

import android.annotation.SuppressLint
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.generic.park.R
import com.generic.park.const_.toTime
import com.generic.park.m.topic.SubjectBean
import com.generic.park.utils.KV
import com.generic.park.utils.glide.GlideHelper

class SubjectAdapter : BaseQuickAdapter<SubjectBean, BaseViewHolder>(R.layout.item_subject),
    LoadMoreModule {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: SubjectBean) {
        holder.setText(R.id.tvTitle, item.title ?: "")
        holder.setText(R.id.tvName, item.user?.nickname ?: item.user?.username ?: "")
        holder.setText(R.id.tvTime, (item.create ?: 0L).toTime())
        val iv: AppCompatImageView = holder.itemView.findViewById(R.id.ivIcon)

        val icon = item.user?.icon
        // An empty or missing icon sets the default image explicitly, so a recycled row does not
        // keep the previous avatar.
        if (!icon.isNullOrEmpty()) {
            GlideHelper.loadCircle(icon, iv)
        } else {
            iv.setImageResource(R.mipmap.logined)
        }

        // For example, tags "3#7" splits to ["3", "7"], which shows slots f1 and f2 with the names
        // stored under kv_tag_id_3 and kv_tag_id_7.
        val ids: List<String> = item.tags?.split("#") ?: emptyList()
        // All five slots are hidden first because holders are reused. Only the slots this item
        // fills are shown again.
        ids.size.let { size ->
            holder.setVisible(R.id.f1, false)
            holder.setVisible(R.id.f2, false)
            holder.setVisible(R.id.f3, false)
            holder.setVisible(R.id.f4, false)
            holder.setVisible(R.id.f5, false)

            // Up to five tag slots, filled in order with the stored tag names
            for (i in 0 until size) {
                if (i == 0) {
                    holder.setVisible(R.id.f1, true)
                    // An id with no stored name still shows its slot, with empty text.
                    holder.setText(R.id.tvTag1, KV.getS("kv_tag_id_${ids[i]}", ""))
                } else if (i == 1) {
                    holder.setVisible(R.id.f2, true)
                    holder.setText(R.id.tvTag2, KV.getS("kv_tag_id_${ids[i]}", ""))
                } else if (i == 2) {
                    holder.setVisible(R.id.f3, true)
                    holder.setText(R.id.tvTag3, KV.getS("kv_tag_id_${ids[i]}", ""))
                } else if (i == 3) {
                    holder.setVisible(R.id.f4, true)
                    holder.setText(R.id.tvTag4, KV.getS("kv_tag_id_${ids[i]}", ""))
                } else if (i == 4) {
                    holder.setVisible(R.id.f5, true)
                    holder.setText(R.id.tvTag5, KV.getS("kv_tag_id_${ids[i]}", ""))
                }
            }
        }
    }
}
