/*
 * Configures Glide once for the app through the annotated module. The bitmap pool, the default
 * request options and the log level are set on the builder before Glide is built.
 */
package com.generic.park.utils.glide

import android.content.Context
import android.util.Log
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions

@GlideModule
class ParkAppGlideModule: AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // The LRU pool gets the size the calculator computes for five screens of bitmaps.
        val calculator = MemorySizeCalculator.Builder(context).setBitmapPoolScreens(5f).build()
        val defaultBitmapPoolSize = calculator.bitmapPoolSize
        builder.setBitmapPool(LruBitmapPool(defaultBitmapPoolSize.toLong()))

        var requestOptions = RequestOptions()
        // Requests default to preferring RGB_565 decoding and to not using hardware bitmaps.
        requestOptions = requestOptions.format(DecodeFormat.PREFER_RGB_565).disallowHardwareConfig()

        builder.setDefaultRequestOptions(requestOptions)

        builder.setLogLevel(Log.ERROR)

    }
}
