/*
 * Rounds the corners of a bitmap for Glide. The whole source is painted through a clamped shader
 * into a same-sized ARGB_8888 pool bitmap as a rounded rectangle. The corner radius is converted
 * from dp to pixels once, at construction.
 */
package com.generic.park.utils.glide

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class GlideRoundTransform(dp: Float): BitmapTransformation() {
    /**
     * Corner radius in pixels. It is used for both the x and y radii, so each corner is a circular
     * arc.
     */
    private val mR: Float = SizeUtils.dp2px(dp).toFloat()

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap? {
        return roundCrop(pool, toTransform)
    }

    private fun roundCrop(pool: BitmapPool, source: Bitmap?): Bitmap? {
        if (source == null) return null

        // The output keeps the source's width and height; the outWidth and outHeight passed to
        // transform are not used.
        var result: Bitmap? = pool[source.width, source.height, Bitmap.Config.ARGB_8888]
        if (result == null) {
            result = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        }
        val canvas = Canvas(result!!)
        val paint = Paint()
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = true
        val rectF = RectF(0f, 0f, result.width.toFloat(), result.height.toFloat())
        canvas.drawRoundRect(rectF, mR, mR, paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {

    }
}
