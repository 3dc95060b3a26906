/*
 * Binds each AppBean to a list row by filling in its name and short description and loading its
 * icon from the bean's URL.
 */
package com.generic.community.ui.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.generic.community.R
import com.generic.data.account.AppBean
import com.generic.manager.ImageLoader

/**
 * The layout defaults to item_app and must contain tvName, tvInfo and ivIcon; the adapter starts
 * with an empty list.
 */
class AppAdapter(val layout:Int = R.layout.item_app) :BaseQuickAdapter<AppBean, BaseViewHolder>(layout, ArrayList()){

    override fun convert(holder: BaseViewHolder, item: AppBean) {
        holder.setText(R.id.tvName, item?.name)
        holder.setText(R.id.tvInfo, item?.simpleDes)
        val ivIcon = holder.getView<AppCompatImageView>(R.id.ivIcon)
        ImageLoader.loadHImageWithUrl(item?.icon, ivIcon)
    }
}
