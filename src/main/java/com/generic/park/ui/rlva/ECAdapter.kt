/*
 * Binds ECGood items to i_ec rows. The ECAH holder keeps an IEcBinding, so convert reaches the
 * views through holder.vb.
 */
package com.generic.park.ui.rlva

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.generic.park.R
import com.generic.park.databinding.IEcBinding
import com.generic.park.m.ec.ECGood
import com.generic.park.ui.h.BH
import com.generic.park.utils.glide.GlideHelper

class ECAdapter(data: MutableList<ECGood>) : BaseQuickAdapter<ECGood, ECAdapter.ECAH>(R.layout.i_ec, data), LoadMoreModule {
    override fun convert(holder: ECAH, item: ECGood) {
        holder.vb.run {
            GlideHelper.loadUrl(item.pic1, ivGood)
            tvName.text = item.title
            tvPrice.text = "￥${item.price_now}"
            tvCoupon.text = "领${item.price_coupon}元券"
            tvRawPrice.text = "原价￥${item.price_raw}"
            // This sold count is fixed text and does not come from the item.
            tvCount.text = "已售10w+件"
        }
    }

    /**
     * bind attaches to the view that is already inflated, rather than inflating a new one.
     */
    inner class ECAH(v: View) : BH<IEcBinding>(v) {
        override fun initVB(v: View): IEcBinding {
            return IEcBinding.bind(v)
        }
    }
}
