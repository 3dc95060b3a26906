package com.generic.image

import android.app.Activity
import android.graphics.BitmapFactory
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.generic.image.ui.ClipImageA
import com.generic.image.ui.ImageSelectA
import com.generic.image.utils.ImageSelector
import com.generic.park.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The picker's result contract, as CommentAddF, SubjectCreateF and SettingF start it and read it.
 */
@RunWith(RobolectricTestRunner::class)
class ImageSelectorTest {

    private lateinit var dir: File

    @Before
    fun setUp() {
        FakeMediaStore.install()
        dir = RuntimeEnvironment.getApplication().cacheDir
    }

    /** Starts the picker the way a caller fragment does and returns it once MediaStore is read. */
    private fun pick(builder: ImageSelector.Builder): ImageSelectA {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        host.supportFragmentManager.beginTransaction().add(fragment, "f").commitNow()
        builder.start(fragment, 152)
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(ImageSelectA::class.java.name, started.intent.component!!.className)
        val picker = Robolectric.buildActivity(ImageSelectA::class.java, started.intent).setup().get()
        val folders = picker.vb.rvFolder
        for (i in 0..200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (folders.adapter!!.itemCount > 0) break
            Thread.sleep(10)
        }
        return picker
    }

    /** Clicks the view id of a list row, or the row itself for id 0. */
    private fun clickIn(list: RecyclerView, position: Int, id: Int = 0) {
        val exactly = View.MeasureSpec.EXACTLY
        list.measure(View.MeasureSpec.makeMeasureSpec(480, exactly), View.MeasureSpec.makeMeasureSpec(800, exactly))
        list.layout(0, 0, 480, 800)
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        (if (id == 0) row else row.findViewById<View>(id)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun result(a: Activity) = shadowOf(a).resultIntent

    @Test
    fun twoImagesFromAFolderComeBackToCommentAdd() {
        val a1 = FakeMediaStore.add(File(dir, "DCIM/a1.png"))
        FakeMediaStore.add(File(dir, "Pictures/b1.png"))
        val a2 = FakeMediaStore.add(File(dir, "DCIM/a2.png"))
        // CommentAddF.doChoosePhoto
        val picker = pick(ImageSelector.builder().useCamera(true).setSingle(false).setMaxSelectCount(3).canPreview(true))

        // All images (with the camera tile first), then DCIM and Pictures
        picker.vb.btnFolder.performClick()
        val folders = picker.vb.rvFolder
        assertEquals(3, folders.adapter!!.itemCount)
        clickIn(folders, 1)
        assertEquals("DCIM", picker.vb.tvFolderName.text)
        val grid = picker.vb.rvImage
        assertEquals(2, grid.adapter!!.itemCount)
        clickIn(grid, 0, R.id.iv_select)
        clickIn(grid, 1, R.id.iv_select)
        picker.vb.btnConfirm.performClick()

        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(listOf(a2, a1), result(picker).getStringArrayListExtra("select_result"))
        assertFalse(result(picker).getBooleanExtra("is_camera_image", true))
    }

    @Test
    fun maxSelectCountIsEnforced() {
        repeat(3) { FakeMediaStore.add(File(dir, "DCIM/$it.png")) }
        val picker = pick(ImageSelector.builder().useCamera(false).setMaxSelectCount(2))
        val grid = picker.vb.rvImage
        clickIn(grid, 0, R.id.iv_select)
        clickIn(grid, 1, R.id.iv_select)
        clickIn(grid, 2, R.id.iv_select)
        assertEquals("最多只能选2张图片", ShadowToast.getTextOfLatestToast())
        assertEquals("确定(2/2)", picker.vb.tvConfirm.text)
        picker.vb.btnConfirm.performClick()
        assertEquals(2, result(picker).getStringArrayListExtra("select_result")!!.size)
    }

    @Test
    fun singlePickWithCropReturnsOneSquareToSetting() {
        FakeMediaStore.add(File(dir, "DCIM/wide.png"), 300, 120)
        // SettingF.doChoosePhoto
        val picker = pick(ImageSelector.builder().useCamera(false).setCrop(true).setCropRatio(1f).setSingle(true).canPreview(true))
        clickIn(picker.vb.rvImage, 0, R.id.iv_select)
        picker.vb.btnConfirm.performClick()

        val clipStart = shadowOf(picker).nextStartedActivityForResult
        val clip = Robolectric.buildActivity(ClipImageA::class.java, clipStart.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        clip.vb.btnConfirm.performClick()
        shadowOf(picker).receiveResult(clipStart.intent, shadowOf(clip).resultCode, shadowOf(clip).resultIntent)

        val paths = result(picker).getStringArrayListExtra("select_result")!!
        assertEquals(1, paths.size)
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(paths[0], bounds)
        assertEquals(120, bounds.outHeight)
        assertEquals(bounds.outHeight, bounds.outWidth)
    }
}
