package com.generic.community.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.generic.park.R
import com.generic.park.m.topic.SubjectBean

/**
 * layout may be replaced, but it must contain an R.id.tv view.
 */
class UserSubjectAdapter(
    data: List<SubjectBean>,
    val layout: Int = R.layout.item_user_subject
): BaseQuickAdapter<SubjectBean, BaseViewHolder>(layout, data) {

    override fun convert(holder: BaseViewHolder, item: SubjectBean?) {
        // A null item passes a null title.
        holder.setText(R.id.tv, item?.title)
    }
}
