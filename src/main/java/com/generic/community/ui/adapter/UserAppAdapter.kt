/*
 * Shows only each AppBean's name, in the tv view of item_user_app or a caller-given layout, over a
 * list the caller supplies.
 */
package com.generic.community.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.generic.community.R
import com.generic.data.account.AppBean

class UserAppAdapter(data: MutableList<AppBean>, val layout: Int = R.layout.item_user_app) :BaseQuickAdapter<AppBean, BaseViewHolder>(layout,data) {
    override fun convert(holder: BaseViewHolder, item: AppBean) {
        holder.setText(R.id.tv, item?.name)
    }
}
