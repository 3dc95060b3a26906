/*
 * Shows each BannerBean as one full-page image in a banner. onCreateHolder builds a bare ImageView
 * for each page, and onBindView loads the bean's pic URL into that view.
 */
package com.generic.community.ui.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.generic.community.model.BannerBean
import com.generic.manager.ImageLoader
import com.youth.banner.adapter.BannerAdapter

class IndexBannerAdapter constructor(images: List<BannerBean?>?) : BannerAdapter<BannerBean, IndexBannerAdapter.BannerViewHolder>(images) {
    class BannerViewHolder(var imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        /**
         * parent!! throws NullPointerException if the banner passes a null parent.
         */
        val imageView = ImageView(parent!!.context)
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        /**
         * FIT_XY stretches the image to fill both width and height, so the image's aspect ratio is
         * not kept.
         */
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        imageView.adjustViewBounds = true
        return BannerViewHolder(imageView)
    }

    override fun onBindView(
        holder: BannerViewHolder?,
        data: BannerBean?,
        position: Int,
        size: Int
    ) {
        // A null bean or a null pic is passed on as "" rather than null.
        val url = data?.pic?:""
        ImageLoader.loadVImageWithUrl(url,holder?.imageView)
    }
}
