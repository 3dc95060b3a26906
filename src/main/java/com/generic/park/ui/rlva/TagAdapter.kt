/*
 * Binds each TagBean's name to one item_tag row of a list.
 */
package com.generic.park.ui.rlva

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.generic.park.R
import com.generic.park.m.tag.TagBean

class TagAdapter : BaseQuickAdapter<TagBean, BaseViewHolder>(R.layout.item_tag) {
    override fun convert(holder: BaseViewHolder, item: TagBean) {
        // A null name shows as empty text.
        holder.setText(R.id.tvTag, item.name ?: "")
    }
}
