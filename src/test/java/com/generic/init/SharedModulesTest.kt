/*
 * Robolectric tests of modules the application starts: the crash handler with its error and
 * restart screens, the two toast managers, Glide loading into a removed fragment, and
 * DownManager's enqueueing. The crash steps run inside withoutExit, so the library's process exit
 * becomes a catchable exception.
 */
package com.generic.init

import android.app.DownloadManager
import android.content.Context
import android.os.Looper
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.generic.imageLoad.GlideImageLoader
import com.generic.manager.ToastManager
import com.generic.manager.down.DownManager
import com.generic.park.R
import com.generic.park.TestServer
import com.generic.park.TestServer.await
import com.generic.park.ui.a.MainA
import com.generic.ui.ErrorActivity
import com.generic.ui.RestartActivity
import me.liam.support.SupportActivity
import me.liam.support.SupportFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Issue 4: the modules App starts - crash screen, toasts, app download. */
@RunWith(RobolectricTestRunner::class)
class SharedModulesTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The crash library ends the process after its work; here that exit is refused instead. */
    private fun <T> withoutExit(block: () -> T): T {
        // The old manager is put back in finally, so later tests run with whatever was installed
        // before.
        val old = System.getSecurityManager()
        @Suppress("DEPRECATION")
        System.setSecurityManager(object : SecurityManager() {
            // Allows every other check, so only exiting is blocked.
            override fun checkPermission(perm: java.security.Permission) {}
            // Throws instead of exiting; callers wrap the work in runCatching to swallow it.
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try {
            return block()
        } finally {
            @Suppress("DEPRECATION")
            System.setSecurityManager(old)
        }
    }

    @Test
    fun crashOpensTheErrorScreenWhoseRestartLeadsToMain() {
        TestServer.start()
        Robolectric.buildActivity(MainA::class.java).setup()
        withoutExit {
            // Calls the installed default handler directly, as a thread dying from an uncaught
            // exception would.
            runCatching { Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom")) }
        }
        // The handler starts ErrorActivity with the crash details in its intent.
        val toError = shadowOf(app).nextStartedActivity
        assertEquals(ErrorActivity::class.java.name, toError.component!!.className)
        val error = Robolectric.buildActivity(ErrorActivity::class.java, toError).setup().get()
        assertTrue(error.findViewById<TextView>(R.id.tvErrorDetails).text.contains("boom"))
        // Restart may also try to exit the process, so it runs under the same guard.
        withoutExit { runCatching { error.findViewById<Button>(R.id.btnRestart).performClick() } }
        val toRestart = shadowOf(error).nextStartedActivity
        assertEquals(RestartActivity::class.java.name, toRestart.component!!.className)
        Robolectric.buildActivity(RestartActivity::class.java, toRestart).setup()
        // RestartActivity then starts MainA.
        assertEquals(MainA::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun bothToastManagersShowTheirText() {
        // Drains pending main-thread work first, so an earlier toast cannot be the latest one.
        shadowOf(Looper.getMainLooper()).idle()
        ToastManager.toast("shared toast")
        await { ShadowToast.getTextOfLatestToast() == "shared toast" }
        // The shared manager drops the generic "unknown error".
        ToastManager.toastError("未知错误")
        com.generic.park.utils.ToastManager.toastSucceed("park toast")
        await { ShadowToast.getTextOfLatestToast() == "park toast" }
        // Two toasts, not three: the error toast was dropped.
        assertEquals(2, ShadowToast.shownToastCount())
    }

    @Test
    fun imageLoadForAFragmentGoneBeforeItRunsIsDropped() {
        val a = Robolectric.buildActivity(SupportActivity::class.java).setup().get()
        val f = SupportFragment().also { a.loadRootFragment(android.R.id.content, it) }
        // The load is queued before the fragment is removed; the test passes if idling afterwards
        // throws nothing.
        GlideImageLoader.loadIconWithUrl(f, TestServer.start() + "/img/ph-a.png", ImageView(a), 0)
        a.supportFragmentManager.beginTransaction().remove(f).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun downloadIsEnqueuedForAnAddressAndNotForAnEmptyOne() {
        val dm = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        val url = TestServer.start() + "/game.apk"
        // The empty address is tried first and must not enqueue anything.
        DownManager.start("", "com.example.game", "game")
        DownManager.start(url, "com.example.game", "game")
        await { dm.requestCount == 1 }
        // Waits a little longer, so a late second request would still be counted.
        Thread.sleep(200)
        assertEquals(1, dm.requestCount)
        // The one enqueued request carries the non-empty address.
        assertEquals(url, shadowOf(dm.getRequest(DownManager.taskIDs.first())).uri.toString())
    }
}
