/*
 * Shows each MessageBean's Title and Info in a list row.
 */
package com.generic.park.ui.rlva

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.generic.data.message.MessageBean
import com.generic.park.R

/**
 * The layout defaults to item_message. Any other layout passed in needs views with the ids
 * itemTitle and tvInfo for convert.
 */
class MessageAdapter(data: MutableList<MessageBean>,val layout: Int = R.layout.item_message) :
    BaseQuickAdapter<MessageBean, BaseViewHolder>(layout,data) {

    override fun convert(holder: BaseViewHolder, item: MessageBean) {
        holder.setText(R.id.itemTitle,item.Title)
        holder.setText(R.id.tvInfo,item.Info)
    }
}
