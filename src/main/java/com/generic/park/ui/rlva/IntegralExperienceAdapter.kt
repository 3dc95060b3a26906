/*
 * Lists IntegralExperienceBean records in item_integral_experience rows, starting from an empty
 * list, and shows each record's time, amount and info text.
 */
package com.generic.park.ui.rlva

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.generic.park.R
import com.generic.park.const_.toTime
import com.generic.park.m.user.IntegralExperienceBean

class IntegralExperienceAdapter :
    BaseQuickAdapter<IntegralExperienceBean, BaseViewHolder>(R.layout.item_integral_experience, mutableListOf()){
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: IntegralExperienceBean) {
        // Null fields are replaced before display: addTime by 0 before formatting, amount by 0,
        // and info by an empty string, so no row shows the text null.
        holder.setText(R.id.tvTime, (item.addTime ?: 0L).toTime())
            .setText(R.id.tvAmount,(item.amount ?: 0).toString())
            .setText(R.id.tvInfo, item.info?:"")
    }
}
