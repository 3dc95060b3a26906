/*
 * Robolectric tests of start-up: SplashA signs the user in again, reads the ad and version
 * settings and stores the version, and leaving SplashA or SplashFragment during its countdown must
 * not open MainA or keep ticking. MainA loads the tags and warns of a newer version. Server
 * answers arrive off the main looper, so each test starts the shared server through TestServer and
 * polls with TestServer.await.
 */
package com.generic.park

import com.generic.park.m.AppVM
import com.generic.park.m.account.AccountManager
import com.generic.park.ui.a.MainA
import com.generic.park.ui.a.SplashA
import com.generic.park.utils.KV
import android.os.Looper
import com.generic.splash.ui.splash.SplashFragment
import java.time.Duration
import me.liam.support.SupportActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    @Test
    fun splashCallsSetAdsShowTheAdCacheTheVersionAndSignInAgain() {
        val user = TestServer.signUp()
        // signUp leaves info, adOpen and versionBean filled or set. Clearing them here means the
        // await below can only pass once the splash has signed in again and fetched all three.
        AccountManager.info.value = null
        AppVM.adOpen = false
        AppVM.versionBean = null
        val splash = Robolectric.buildActivity(SplashA::class.java).setup().get()
        TestServer.await { AccountManager.isLogin() && AppVM.isAdOpen() && AppVM.versionBean != null }
        assertEquals(user.username, AccountManager.info.value?.username)
        // The server sends versionCode 5, and the next check shows the same record was stored as
        // text under the VERSION key.
        assertEquals(5, AppVM.versionBean?.versionCode)
        assertTrue(KV.getS("VERSION", "").contains("versionCode"))
        TestServer.await { splash.findViewById<android.widget.ImageView>(R.id.ivSplash).drawable != null }
    }

    @Test
    fun leavingDuringTheCountdownOpensNoMain() {
        TestServer.start()
        val c = Robolectric.buildActivity(SplashA::class.java).setup()
        // The activity is finished and destroyed before the 3 seconds of idling. When the
        // countdown ends it finds no live screen, so no started activity may be recorded.
        c.get().finish()
        c.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun mainLoadsTagsAndWarnsOfANewerVersion() {
        TestServer.start()
        AppVM.tags = null
        // Setting versionBean directly gives MainA a version record without the splash. That
        // record is what leads to the newer-version toast checked below.
        AppVM.versionBean = com.generic.data.version.VersionBean(versionCode = 5)
        Robolectric.buildActivity(MainA::class.java).setup()
        TestServer.await { AppVM.tags != null }
        assertEquals("游戏", AppVM.getTag(1))
        assertEquals("发现新版本,请在应用市场更新", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun splashFragmentClosedDuringItsCountdownTicksNoMore() {
        TestServer.start()
        val c = Robolectric.buildActivity(SupportActivity::class.java).setup()
        c.get().loadRootFragment(android.R.id.content, SplashFragment())
        c.pause().stop().destroy()
        // No assertion follows. The test passes if 5 seconds of idling after the destroy runs
        // without throwing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
    }
}
