/*
 * Feeds ECActive items to a youth banner. Each page is a BannerImageBinding whose image view loads
 * the item's img URL through GlideHelper.
 */
package com.generic.park.ui.vpa

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.generic.park.databinding.BannerImageBinding
import com.generic.park.m.ec.ECActive
import com.generic.park.utils.glide.GlideHelper
import com.youth.banner.adapter.BannerAdapter

class ECBannerAdapter(list: List<ECActive>) :
    BannerAdapter<ECActive, ECBannerAdapter.VHolder>(list) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): VHolder {
        // attachToParent is false because the banner's RecyclerView attaches the holder view
        // itself.
        val binding = BannerImageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return VHolder(binding)
    }

    override fun onBindView(holder: VHolder?, data: ECActive?, position: Int, size: Int) {
        // A null item passes an empty URL instead of null.
        GlideHelper.loadUrl(data?.img ?: "", holder?.binding?.iv)
    }

    class VHolder(b: BannerImageBinding) : RecyclerView.ViewHolder(b.root) {
        val binding = b
    }
}
