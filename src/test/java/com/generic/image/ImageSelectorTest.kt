package com.generic.image

import android.Manifest
import android.app.Activity
import android.graphics.BitmapFactory
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.generic.image.ui.ClipImageA
import com.generic.image.ui.ImageSelectA
import com.generic.park.R
import com.generic.park.m.account.AccountInfo
import com.generic.park.m.account.AccountManager
import com.generic.park.ui.a.ContainerA
import com.generic.park.ui.f.CommentAddF
import com.generic.park.ui.f.SettingF
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The picker as CommentAddF and SettingF open it, and what they get back from it.
 */
@RunWith(RobolectricTestRunner::class)
class ImageSelectorTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var dir: File

    @Before
    fun setUp() {
        FakeMediaStore.install()
        dir = app.cacheDir
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    /** Opens fragment in ContainerA, as the app does. */
    private fun show(fragment: Fragment): ContainerA {
        ContainerA.launch(fragment)
        return Robolectric.buildActivity(ContainerA::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /** The picker the container's fragment started, once it has read MediaStore. */
    private fun pickerOf(container: Activity): ImageSelectA {
        val started = shadowOf(container).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(ImageSelectA::class.java, started.intent).setup().get()
        waitFor { picker.vb.rvFolder.adapter!!.itemCount > 0 }
        return picker
    }

    /** Hands the finished activity's result back to the one that started it. */
    private fun returnResult(from: Activity, to: Activity) =
        shadowOf(to).receiveResult(from.intent, shadowOf(from).resultCode, shadowOf(from).resultIntent)

    /** Clicks the view id of a list row, or the row itself for id 0. */
    private fun clickIn(list: RecyclerView, position: Int, id: Int = 0) {
        val exactly = View.MeasureSpec.EXACTLY
        list.measure(View.MeasureSpec.makeMeasureSpec(480, exactly), View.MeasureSpec.makeMeasureSpec(800, exactly))
        list.layout(0, 0, 480, 800)
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        (if (id == 0) row else row.findViewById<View>(id)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun twoImagesFromAFolderComeBackToCommentAdd() {
        FakeMediaStore.add(File(dir, "DCIM/a1.png"))
        FakeMediaStore.add(File(dir, "Pictures/b1.png"))
        FakeMediaStore.add(File(dir, "DCIM/a2.png"))
        val f = CommentAddF()
        val container = show(f)
        f.vb.iv1.performClick()
        val picker = pickerOf(container)

        // All images, then DCIM and Pictures
        picker.vb.btnFolder.performClick()
        assertEquals(3, picker.vb.rvFolder.adapter!!.itemCount)
        clickIn(picker.vb.rvFolder, 1)
        assertEquals("DCIM", picker.vb.tvFolderName.text)
        assertEquals(2, picker.vb.rvImage.adapter!!.itemCount)
        clickIn(picker.vb.rvImage, 0, R.id.iv_select)
        clickIn(picker.vb.rvImage, 1, R.id.iv_select)
        picker.vb.btnConfirm.performClick()
        assertTrue(picker.isFinishing)
        assertFalse(shadowOf(picker).resultIntent.getBooleanExtra("is_camera_image", true))
        returnResult(picker, container)

        // Both are copied, compressed and put into the first two slots.
        waitFor { f.vm.f2 != null }
        assertTrue(File(f.vm.p1).isFile && File(f.vm.p2).isFile)
        assertNotEquals(f.vm.p1, f.vm.p2)
        assertNull(f.vm.f3)
    }

    @Test
    fun maxSelectCountIsEnforced() {
        repeat(4) { FakeMediaStore.add(File(dir, "DCIM/$it.png")) }
        val f = CommentAddF()
        val container = show(f)
        f.vb.iv1.performClick()
        val picker = pickerOf(container)
        // the camera tile comes first
        (1..4).forEach { clickIn(picker.vb.rvImage, it, R.id.iv_select) }
        assertEquals("最多只能选3张图片", ShadowToast.getTextOfLatestToast())
        assertEquals("确定(3/3)", picker.vb.tvConfirm.text)
        picker.vb.btnConfirm.performClick()
        assertEquals(3, shadowOf(picker).resultIntent.getStringArrayListExtra("select_result")!!.size)
    }

    @Test
    fun singlePickWithCropReturnsOneSquareToSetting() {
        FakeMediaStore.add(File(dir, "DCIM/wide.png"), 300, 120)
        AccountManager.info.value = Gson().fromJson("""{"Token":"t","Uid":1}""", AccountInfo::class.java)
        val f = SettingF()
        val container = show(f)
        f.vb.tvEditIcon.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1) // 图库
        val picker = pickerOf(container)
        clickIn(picker.vb.rvImage, 0, R.id.iv_select)
        picker.vb.btnConfirm.performClick()

        val clip = Robolectric.buildActivity(ClipImageA::class.java, shadowOf(picker).nextStartedActivityForResult.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        clip.vb.btnConfirm.performClick()
        returnResult(clip, picker)
        val paths = shadowOf(picker).resultIntent.getStringArrayListExtra("select_result")!!
        assertEquals(1, paths.size)
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(paths[0], bounds)
        assertEquals(120, bounds.outHeight)
        assertEquals(120, bounds.outWidth)

        returnResult(picker, container)
        waitFor { ShadowToast.showedToast("图片压缩成功,正在上传...") }
    }
}
