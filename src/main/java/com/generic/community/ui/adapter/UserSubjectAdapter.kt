/*
 * Shows each subject's title in a row's tv view; the row layout defaults to item_user_subject and
 * can be replaced per instance.
 */
package com.generic.community.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.generic.park.R
import com.generic.data.account.SubjectBean

class UserSubjectAdapter(
    data: MutableList<SubjectBean>,
    val layout: Int = R.layout.item_user_subject
): BaseQuickAdapter<SubjectBean, BaseViewHolder>(layout, data) {

    override fun convert(holder: BaseViewHolder, item: SubjectBean) {
        // A missing title is passed on as null.
        holder.setText(R.id.tv, item?.title)
    }
}
