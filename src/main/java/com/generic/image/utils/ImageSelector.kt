package com.generic.image.utils

import android.content.Intent
import androidx.fragment.app.Fragment
import com.generic.image.ui.ImageSelectA

/**
 * Starts the image picker. The caller's onActivityResult gets the chosen paths under
 * SELECT_RESULT, and IS_CAMERA_IMAGE tells whether they are a photo just taken; a cancelled pick
 * returns no data.
 */
object ImageSelector {
    const val SELECT_RESULT = "select_result"
    const val IS_CAMERA_IMAGE = "is_camera_image"

    fun builder() = Builder()

    class Builder {
        private val config = RequestConfig()

        fun useCamera(useCamera: Boolean) = apply { config.useCamera = useCamera }
        fun setSingle(isSingle: Boolean) = apply { config.isSingle = isSingle }
        fun setMaxSelectCount(maxSelectCount: Int) = apply { config.maxSelectCount = maxSelectCount }
        fun canPreview(canPreview: Boolean) = apply { config.canPreview = canPreview }
        fun setCrop(isCrop: Boolean) = apply { config.isCrop = isCrop }
        fun setCropRatio(cropRatio: Float) = apply { config.cropRatio = cropRatio }
        fun onlyTakePhoto(onlyTakePhoto: Boolean) = apply { config.onlyTakePhoto = onlyTakePhoto }

        fun start(fragment: Fragment, requestCode: Int) {
            val intent = Intent(fragment.requireContext(), ImageSelectA::class.java)
            fragment.startActivityForResult(intent.putExtra(RequestConfig.KEY, config), requestCode)
        }
    }
}
