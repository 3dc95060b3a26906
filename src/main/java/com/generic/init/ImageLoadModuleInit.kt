/*
 * Sets up the image loading layer. The early hook does nothing, and the later hook initializes
 * GlideImageLoader and logs. Both hooks return false.
 */
package com.generic.init

import android.app.Application
import android.util.Log
import com.generic.imageLoad.GlideImageLoader

class ImageLoadModuleInit : IModuleInit {

    private val tag = "sampleapp"

    override fun onInitAhead(application: Application): Boolean {
        return false
    }

    /**
     * 初始化图片加载层
     *
     * @param application Application
     * @return Boolean
     */
    override fun onInitLow(application: Application): Boolean {
        GlideImageLoader.init()
        Log.e(tag, "图片加载层 - init low")
        return false
    }
}
