package com.generic.image.utils

import android.content.Context
import android.widget.Toast
import java.io.Serializable

/**
 * What the caller asked ImageSelector for. maxSelectCount 0 means no limit; a crop takes a single
 * image.
 */
data class RequestConfig(
    var useCamera: Boolean = true,
    var isSingle: Boolean = false,
    var maxSelectCount: Int = 0,
    var canPreview: Boolean = true,
    var isCrop: Boolean = false,
    var cropRatio: Float = 1f,
    var onlyTakePhoto: Boolean = false
) : Serializable {

    /**
     * Selects or deselects image. A single pick replaces the previous one; past maxSelectCount
     * nothing is added and false is returned.
     */
    fun select(selected: MutableList<Image>, image: Image, context: Context): Boolean {
        when {
            selected.remove(image) -> {}
            isSingle || isCrop -> {
                selected.clear()
                selected.add(image)
            }
            maxSelectCount in 1..selected.size -> {
                Toast.makeText(context, "最多只能选${maxSelectCount}张图片", Toast.LENGTH_SHORT).show()
                return false
            }
            else -> selected.add(image)
        }
        return true
    }

    fun confirmText(count: Int) = when {
        count == 0 -> "确定"
        isSingle || isCrop || maxSelectCount <= 0 -> "确定($count)"
        else -> "确定($count/$maxSelectCount)"
    }

    companion object {
        const val KEY = "image_request_config"
    }
}
