/*
 * The server port comes from the stub.port property (0 when unset) and the idle time from
 * host.seconds (3 by default). Each shown dialog is drawn centred over a translucent black layer
 * on the window's image.
 */
package com.generic.park

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * Host example: plays the device's part only. The README's start command runs it. It starts the
 * stand-in server (stubs/server), points the app's own address settings at it, launches the
 * launcher MainActivity, lets the main looper run, prints the texts on screen and saves a
 * screenshot to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartHost {
    @Test
    fun start() {
        val base = com.generic.stub.StubServer.start(Integer.getInteger("stub.port", 0))
        com.generic.park.const_.Configs.URL = "$base/api/v1/user"
        com.generic.network.config.Configs.URL = com.generic.park.const_.Configs.URL
        println("stand-in server: $base")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(java.lang.Long.getLong("host.seconds", 3L)))
        val screens = listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().map { it.window!!.decorView }
        screens.forEach { printTexts(it) }
        val root = screens.first()
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(shot)
        root.draw(canvas)
        for (dialog in screens.drop(1)) {
            canvas.drawColor(0x99000000.toInt())
            canvas.save()
            canvas.translate((root.width - dialog.width) / 2f, (root.height - dialog.height) / 2f)
            dialog.draw(canvas)
            canvas.restore()
        }
        File("target").mkdirs()
        File("target/screen.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: target/screen.png")
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
