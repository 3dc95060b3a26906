package com.generic.image

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.Robolectric
import java.io.File

/**
 * Test-side MediaStore: Robolectric has no media provider, so this one answers the image query
 * from the rows a test adds. Each row is a real PNG written to disk.
 */
class FakeMediaStore : ContentProvider() {

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        val cursor = MatrixCursor(projection)
        rows.forEach { row -> cursor.addRow(projection!!.map { row[it] }) }
        return cursor
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        private val rows = mutableListOf<Map<String, Any>>()

        fun install() {
            rows.clear()
            Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        }

        /** Writes a w x h PNG to file and lists it as the newest image. */
        fun add(file: File, w: Int = 8, h: Int = 8): String {
            file.parentFile!!.mkdirs()
            val bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
            file.outputStream().use { bm.compress(Bitmap.CompressFormat.PNG, 100, it) }
            rows.add(0, mapOf(
                MediaStore.Images.Media.DATA to file.path,
                MediaStore.Images.Media.MIME_TYPE to "image/png",
                MediaStore.Images.Media.DATE_ADDED to 1_700_000_000L + rows.size
            ))
            return file.path
        }
    }
}
