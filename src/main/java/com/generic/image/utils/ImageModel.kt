package com.generic.image.utils

import android.content.Context
import android.provider.MediaStore
import java.io.File
import java.io.Serializable

/** One image of the device: its file, MIME type and the time it was added (seconds). */
data class Image(val path: String, val mimeType: String, val date: Long) : Serializable

class Folder(val name: String, val images: ArrayList<Image> = arrayListOf())

object ImageModel {

    /**
     * Reads the device's images from MediaStore, newest first: a folder of all of them, then one
     * per directory.
     */
    fun load(context: Context): List<Folder> {
        val all = Folder("全部图片")
        val folders = LinkedHashMap<String, Folder>()
        val columns = arrayOf(
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.DATE_ADDED
        )
        context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
            "${MediaStore.Images.Media.DATE_ADDED} DESC"
        )?.use { c ->
            while (c.moveToNext()) {
                val image = Image(c.getString(0) ?: continue, c.getString(1) ?: "", c.getLong(2))
                all.images.add(image)
                val dir = File(image.path).parentFile ?: continue
                folders.getOrPut(dir.path) { Folder(dir.name) }.images.add(image)
            }
        }
        return listOf(all) + folders.values
    }
}
