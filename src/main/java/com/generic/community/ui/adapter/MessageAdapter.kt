/*
 * Binds each MessageBean's Title and Info into the item_message row, or into a layout the caller
 * passes in.
 */
package com.generic.community.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.generic.community.R
import com.generic.data.message.MessageBean

/**
 * The caller supplies the list that backs this adapter.
 */
class MessageAdapter(data: MutableList<MessageBean>, val layout: Int =  R.layout.item_message) :BaseQuickAdapter<MessageBean, BaseViewHolder>(layout,data) {
    override fun convert(holder: BaseViewHolder, item: MessageBean) {
        holder.setText(R.id.itemTitle, item?.Title)
        holder.setText(R.id.tvInfo, item?.Info)
    }
}
