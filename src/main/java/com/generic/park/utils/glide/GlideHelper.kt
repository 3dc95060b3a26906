/*
 * Loads images into ImageViews through Glide from drawable resource ids, local files or URL
 * strings, optionally passing them through GlideCircleTransform or GlideRoundTransform. Each
 * method that takes a nullable view returns without loading when the view is null. URL strings are
 * trimmed, and those not starting with "http" are treated as relative and joined to the prefix.
 * URL loads cache with DiskCacheStrategy.ALL. Overloads that take a placeholder id load that
 * resource, in the same shape, when the URL is null or empty.
 */
package com.generic.park.utils.glide

import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import kotlin.math.roundToInt

object GlideHelper {
//    prefix
    private const val prefix = "http://img.example/park/"

//    LOCAL
    /*
    * 加载本地图片
    * */
    fun loadLocal(picId: Int, iv: ImageView?) {
        iv ?: return
        Glide.with(iv.context)
            .load(picId)
            .into(iv)
    }

    /**
     * The radius is in dp; GlideRoundTransform converts it to pixels.
     */
    fun loadLocalRound(picId: Int, iv: ImageView?, radius: Int) {
        iv ?: return
        Glide.with(iv.context)
            .load(picId)
            .transform(GlideRoundTransform(radius.toFloat()))
            .into(iv)
    }

    fun loadLocalCircle(picId: Int, iv: ImageView?) {
        iv ?: return
        Glide.with(iv.context)
            .load(picId)
            .transform(GlideCircleTransform())
            .into(iv)
    }

//    LOCAL FILE
    /*
    * 加载本地图片
    * */
    fun loadLocalFile(file: File, iv: ImageView?) {
        iv ?: return
        Glide.with(iv.context)
            .load(file)
            .into(iv)
    }

    fun loadLocalRoundFile(file: File, iv: ImageView?, radius: Int) {
        iv ?: return
        Glide.with(iv.context)
            .load(file)
            .transform(GlideRoundTransform(radius.toFloat()))
            .into(iv)
    }

    fun loadLocalCircleFile(file: File, iv: ImageView?) {
        iv ?: return
        Glide.with(iv.context)
            .load(file)
            .transform(GlideCircleTransform())
            .into(iv)
    }

//    URL
    /*
    * 加载网络图片
    * */
    fun loadUrl(url: String?, iv: ImageView?) {
        // A null or empty URL loads nothing, so the view keeps whatever it already shows.
        iv ?: return
        url ?: return
        if (url.isEmpty()) return
        var picUrl = url.trim()
        // The check also matches "https", so absolute URLs of either scheme pass unchanged, while
        // a relative path such as "a/b.png" becomes prefix followed by "a/b.png".
        if (!picUrl.startsWith("http")) {
            picUrl = prefix + picUrl
        }
        Glide.with(iv.context)
            .load(picUrl)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
            .into(iv)
    }

    fun loadUrl(url: String?, iv: ImageView?, ph: Int) {
        iv ?: return
        // When the URL is missing, the placeholder resource is loaded as the image itself and no
        // network request is made.
        if (url.isNullOrEmpty()) {
            loadLocal(ph, iv)
        } else {
            var picUrl = url.trim()
            if (!picUrl.startsWith("http")) {
                picUrl = prefix + picUrl
            }
            // Only a lowercase ".gif" ending selects asGif, which decodes the animation; any other
            // URL is decoded as a still image. Both branches show ph while loading.
            if (picUrl.endsWith(".gif")) {
                Glide.with(iv.context).asGif().load(picUrl).placeholder(ph)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(iv)
            } else {
                Glide.with(iv.context).load(picUrl).placeholder(ph)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(iv)
            }
        }
    }

    /**
     * Sizes the view to the image's aspect ratio before showing it. The image is first decoded to
     * a Bitmap in a SimpleTarget. The view's layout params then get width ww, or a screen-based
     * width when ww is 0, and a matching height, and that Bitmap is loaded into the view. Unlike
     * the other methods, url and iv are non-null and there is no placeholder.
     */
    fun loadSpecial(url: String, iv: ImageView, ww: Int = 0) {
        var picUrl = url.trim()
        if (!picUrl.startsWith("http")) {
            picUrl = prefix + picUrl
        }
        Glide.with(iv.context)
            .asBitmap()
            .load(picUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // Any exception during the sizing or the reload is printed by the catch below
                    // and not rethrown.
                    try {
                        // Example: an 800x400 image gives ratio 2.0. On a 1080-pixel-wide screen
                        // with ww 0, the width is 1080*336/360 = 1008 and the height is 504.
                        val ratio: Float = resource.width / resource.height.toFloat()
                        // Without a given width, use 336/360 of the screen width
                        val width = if (ww == 0) ScreenUtils.getAppScreenWidth() * 336 / 360 else ww
                        val height = width / ratio
                        val params: ViewGroup.LayoutParams = iv.layoutParams
                        params.width = width
                        params.height = height.roundToInt()
                        iv.layoutParams = params
                        Glide.with(iv.context).load(resource).into(iv)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    fun loadCircle(url: String?, iv: ImageView?) {
        iv ?: return
        url ?: return
        if (url.isEmpty()) return
        var picUrl = url.trim()
        if (!picUrl.startsWith("http")) {
            picUrl = prefix + picUrl
        }
        Glide.with(iv.context)
            .load(picUrl)
            .transform(GlideCircleTransform())
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
            .into(iv)
    }

    /**
     * The fallback goes through loadLocalCircle, so the placeholder image is cropped to a circle
     * like the remote one. Unlike loadUrl, no placeholder is shown while the URL is loading.
     */
    fun loadCircle(url: String?, iv: ImageView?, ph: Int) {
        iv ?: return
        if (url.isNullOrEmpty()) {
            loadLocalCircle(ph, iv)
        } else {
            var picUrl = url.trim()
            if (!picUrl.startsWith("http")) {
                picUrl = prefix + picUrl
            }
            Glide.with(iv.context)
                .load(picUrl)
                .transform(GlideCircleTransform())
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(iv)
        }
    }


    fun loadRound(url: String?, iv: ImageView?, dp: Int) {
        iv ?: return
        url ?: return
        if (url.isEmpty()) return
        var picUrl = url.trim()
        if (!picUrl.startsWith("http")) {
            picUrl = prefix + picUrl
        }
        Glide.with(iv.context)
            .load(picUrl)
            .transform(GlideRoundTransform(dp.toFloat()))
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
            .into(iv)
    }

    /**
     * Follows the same pattern as loadCircle with a placeholder, but applies rounded corners of
     * radius dp to both the fallback and the remote image.
     */
    fun loadRound(url: String?, iv: ImageView?, dp: Int, ph: Int) {
        iv ?: return
        if (url.isNullOrEmpty()) {
            loadLocalRound(ph, iv, dp)
        } else {
            var picUrl = url.trim()
            if (!picUrl.startsWith("http")) {
                picUrl = prefix + picUrl
            }
            Glide.with(iv.context)
                .load(picUrl)
                .transform(GlideRoundTransform(dp.toFloat()))
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(iv)
        }
    }
}
