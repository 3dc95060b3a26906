/*
 * Binds one points record to each row: the time it was added, the amount and a description.
 */
package com.generic.community.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.generic.community.R
import com.generic.community.model.IntegralExperienceBean
import com.generic.park.const_.toTime

class IntegralExperienceAdapter : BaseQuickAdapter<IntegralExperienceBean,BaseViewHolder>(R.layout.item_integral_experience,ArrayList()){
    override fun convert(holder: BaseViewHolder, item: IntegralExperienceBean) {
        // A null addTime is formatted as 0L, a null amount shows "0" and a null info shows empty
        // text.
        holder.setText(R.id.tvTime, (item.addTime?: 0L).toTime())
        holder.setText(R.id.tvAmount, "${item.amount?:0}")
        holder.setText(R.id.tvInfo, item.info?:"")
    }
}
