/*
 * Tests of the first launch. MainActivity shows a privacy dialog until the user confirms, then
 * hands over to SplashA, which moves on to MainA after its countdown. The dialog's links open
 * BrowserA pages, and refusing finishes the screen without storing consent. MainA's tab labels
 * follow both taps and pager changes. @Before starts the shared server so every test can reach it.
 */
package com.generic.park

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.generic.manager.KeyValueManager
import com.generic.park.ui.a.BrowserA
import com.generic.park.ui.a.MainA
import com.generic.park.ui.a.SplashA
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * A getter rather than a stored field, so each use reads the application of the current test's
     * Robolectric environment.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun server() {
        TestServer.start()
    }

    /**
     * Looks the dialog up again on each call. The cast fails if the last dialog shown is not an
     * AlertDialog.
     */
    private fun privacyDialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun confirmOpensSplashThenMainAndIsNotAskedAgain() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(privacyDialog().isShowing)
        privacyDialog().findViewById<AppCompatButton>(R.id.btnConfirm)!!.performClick()
        assertTrue(KeyValueManager.getBoolean("IS_USER_CONFIRM_PRIVACY_POLICY", false))
        assertTrue(main.isFinishing)
        val toSplash = shadowOf(app).nextStartedActivity
        assertEquals(SplashA::class.java.name, toSplash.component!!.className)

        val splash = Robolectric.buildActivity(SplashA::class.java, toSplash).setup().get()
        // Three seconds of main-looper time let the splash countdown run out, so SplashA must have
        // started MainA.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(MainA::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)

        // Clearing the recorded dialogs lets the null check below prove that the second launch
        // showed none. The consent flag is now stored as true.
        ShadowDialog.reset()
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertNull(ShadowDialog.getLatestDialog())
        assertTrue(again.isFinishing)
        assertEquals(SplashA::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun policyLinksOpenTheirPagesAndRefuseFinishesWithoutTheFlag() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val info = privacyDialog().findViewById<AppCompatTextView>(R.id.tvPrivacyInfo)!!
        val spans = (info.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        // The spans are sorted by their start in the text, so the first link pairs with agreement
        // and the second with policy. zip drops any span beyond the two pages.
        for ((span, page) in spans.sortedBy { (info.text as Spanned).getSpanStart(it) }.zip(listOf("agreement", "policy"))) {
            span.onClick(info)
            // Each click records a started intent. Building BrowserA from that intent and reading
            // the WebView's last loaded URL shows which asset page the link chose.
            val browser = Robolectric.buildActivity(BrowserA::class.java, shadowOf(app).nextStartedActivity).setup().get()
            assertEquals("file:////android_asset/$page.html", shadowOf(browser.vb.webView).lastLoadedUrl)
        }
        // Refusing must finish MainActivity, leave the consent flag false and start nothing, so no
        // splash follows.
        privacyDialog().findViewById<AppCompatTextView>(R.id.btnRefuse)!!.performClick()
        assertTrue(main.isFinishing)
        assertFalse(KeyValueManager.getBoolean("IS_USER_CONFIRM_PRIVACY_POLICY", false))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun tabsSwitchByTapAndSwipe() {
        val a = Robolectric.buildActivity(MainA::class.java).setup().get()
        // Tapping the EC tab selects pager page 2 and colours only its label with c_main. Setting
        // page 4 directly checks that a swipe recolours the labels the same way, here for the Me
        // tab.
        a.vb.qlTabEC.performClick()
        assertEquals(2, a.vb.qVp.currentItem)
        assertEquals(a.getColor(R.color.c_main), a.vb.qTvEC.currentTextColor)
        assertEquals(a.getColor(R.color.c9), a.vb.qTvHome.currentTextColor)
        a.vb.qVp.currentItem = 4
        assertEquals(a.getColor(R.color.c_main), a.vb.qTvMe.currentTextColor)
        assertEquals(a.getColor(R.color.c9), a.vb.qTvEC.currentTextColor)
    }
}
