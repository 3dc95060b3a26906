/*
 * Shows one product's details, taken from the static data field that the caller sets before
 * launching this screen. bindUI fills the name, prices, five images and a coupon button from that
 * good, and bindData loads nothing. When data is null, only the header's back button and title are
 * set up.
 */
package com.generic.park.ui.f

import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import com.generic.base.App
import com.generic.base.BF
import com.generic.park.databinding.EcGoodDetailFBinding
import com.generic.park.m.ec.ECGood
import com.generic.park.m.ec.TBVM
import com.generic.park.utils.glide.GlideHelper
import com.generic.park.vm.ECVM

class EcGoodDetailF : BF<EcGoodDetailFBinding, ECVM>() {
    companion object {
        /**
         * Written by the list screen before launch and read once in bindUI; nothing here clears
         * it.
         */
        var data: ECGood? = null
    }

    override fun bindVB(inflater: LayoutInflater): EcGoodDetailFBinding {
        return EcGoodDetailFBinding.inflate(inflater)
    }

    override fun bindVM(): ECVM {
        return ViewModelProvider.AndroidViewModelFactory.getInstance(App.getInstance())
            .create(ECVM::class.java)
    }

    override fun bindUI() {
        vb.header.iBtnBack.setOnClickListener {
            // Finishes the whole hosting activity.
            activity?.finish()
        }
        vb.header.tvTitle.text = "商品详情"
        data?.apply {
            vb.tvName.text = title ?: ""
            // A missing price shows as 0.
            vb.tvPrice.text = "${price_now ?: 0}元"
            vb.tvPriceRaw.text = "${price_raw ?: 0}元"
            // Fixed text, not taken from the good.
            vb.tvCount.text = "10W+件"
            GlideHelper.loadUrl(pic1, vb.iv1)
            GlideHelper.loadUrl(pic2, vb.iv2)
            GlideHelper.loadUrl(pic3, vb.iv3)
            GlideHelper.loadUrl(pic4, vb.iv4)
            GlideHelper.loadUrl(pic5, vb.iv5)
            vb.btn.setOnClickListener {
                activity?.let {
                    // Opens the coupon link through TBVM with the hosting activity, or an empty
                    // string when url_coupon is null.
                    TBVM.open(url_coupon ?: "", it)
                }
            }
        }
    }

    override fun bindData() {

    }
}
