package com.generic.image.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import com.generic.base.BA
import com.generic.image.utils.ImageSelector
import com.generic.park.databinding.ActivityClipImageBinding
import com.generic.park.vm.EmptyVM
import java.io.File

/**
 * Description: 裁剪图片. Crops the image at PATH to RATIO (width:height) and returns the cut as a
 * new JPEG in the app cache, under the picker's result keys.
 */
class ClipImageA : BA<ActivityClipImageBinding, EmptyVM>() {

    override fun bindVB() = ActivityClipImageBinding.inflate(layoutInflater)

    override fun bindVM() = EmptyVM()

    override fun bindUI() {
        vb.processImg.ratio = intent.getFloatExtra(RATIO, 1f)
        vb.btnBack.setOnClickListener { finish() }
        vb.btnConfirm.setOnClickListener { confirm() }
    }

    override fun bindData() {
        val path = intent.getStringExtra(PATH) ?: return finish()
        vb.processImg.setImageBitmap(decode(path))
    }

    /** Decodes at most about 2048 px on the long side, turned upright by the photo's EXIF. */
    private fun decode(path: String): Bitmap? {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
            inSampleSize = 1
        }
        BitmapFactory.decodeFile(path, options)
        while (maxOf(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= 2048) options.inSampleSize *= 2
        options.inJustDecodeBounds = false
        val bm = BitmapFactory.decodeFile(path, options) ?: return null
        val degrees = runCatching { ExifInterface(path).rotationDegrees }.getOrDefault(0)
        if (degrees == 0) return bm
        val m = Matrix().apply { postRotate(degrees.toFloat()) }
        return Bitmap.createBitmap(bm, 0, 0, bm.width, bm.height, m, true)
    }

    private fun confirm() {
        val bm = vb.processImg.clipImage() ?: return
        val file = File(externalCacheDir ?: cacheDir, "clip_${System.currentTimeMillis()}.jpg")
        file.outputStream().use { bm.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        setResult(RESULT_OK, Intent()
            .putStringArrayListExtra(ImageSelector.SELECT_RESULT, arrayListOf(file.path))
            .putExtra(ImageSelector.IS_CAMERA_IMAGE, intent.getBooleanExtra(ImageSelector.IS_CAMERA_IMAGE, false)))
        finish()
    }

    companion object {
        const val PATH = "path"
        const val RATIO = "ratio"
    }
}
