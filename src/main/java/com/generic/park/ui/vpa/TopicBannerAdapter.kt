/*
 * Feeds TopicBanner items to a youth banner, inflating one BannerImageBinding per holder. Each
 * page's image view is filled either from a bundled drawable or from the item's img URL through
 * GlideHelper, depending on the item's state.
 */
package com.generic.park.ui.vpa

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.generic.park.R
import com.generic.park.databinding.BannerImageBinding
import com.generic.park.m.topic.TopicBanner
import com.generic.park.utils.glide.GlideHelper
import com.youth.banner.adapter.BannerAdapter

class TopicBannerAdapter(list: List<TopicBanner>) :
    BannerAdapter<TopicBanner, TopicBannerAdapter.VHolder>(list) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): VHolder {
        // The view is not attached here, because the RecyclerView adds holder views itself.
        val binding = BannerImageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return VHolder(binding)
    }

    override fun onBindView(holder: VHolder?, data: TopicBanner?, position: Int, size: Int) {
        // State 1 shows the built-in ad image instead of a remote one
        if (data?.state == 1) {
            holder?.binding?.iv?.setImageResource(R.mipmap.banner_ad)
        } else {
            // Any other state loads the remote image, including a null item or a null state, and a
            // missing img becomes an empty URL.
            GlideHelper.loadUrl(data?.img ?: "", holder?.binding?.iv)
        }
    }

    class VHolder(b: BannerImageBinding) : RecyclerView.ViewHolder(b.root) {
        val binding = b
    }
}
