/*
 * Tests of the settings screen against the shared server. Each edit dialog posts its change, and
 * the row label then shows the stored value, masked for email, phone and real name. A password
 * change or log-off ends the session, and destroying the account makes later logins fail. Clearing
 * the cache, switching the server line, checking the version and sending feedback each update what
 * the user sees. All tests but one reach the screen through settings(), starting from a newly
 * registered user.
 */
package com.generic.park.ui.f

import android.app.Dialog
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.View
import android.widget.EditText
import com.blankj.utilcode.util.CacheDiskUtils
import com.generic.account.ui.settings.UserSettingsFragment
import com.generic.park.R
import com.generic.park.TestServer
import com.generic.park.const_.Configs
import com.generic.park.m.account.AccountManager
import com.generic.park.ui.a.ContainerA
import com.generic.park.ui.f.Screens.fragment
import com.generic.park.utils.KV
import com.generic.park.vm.AccountVM
import me.liam.support.SupportActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingTest {
    /** A new user's settings, opened from the home header's avatar. */
    private fun settings(): SettingF {
        TestServer.signUp()
        // Tapping the header avatar launches a ContainerA, which opened() builds from the last
        // started intent.
        Screens.main { it.vb.qlTabHome }.fragment<HomeF>().hvb.aIv.performClick()
        return Screens.opened().fragment()
    }

    /** Taps a row, fills the edit dialog's fields in order and submits it. */
    private fun edit(row: View, vararg input: String): Dialog {
        row.performClick()
        val dlg = ShadowDialog.getLatestDialog()
        // zip stops at the shorter list, so one input fills only et1 and three inputs fill all the
        // fields.
        listOf(R.id.et1, R.id.et2, R.id.et3).zip(input).forEach { (id, s) -> dlg.findViewById<EditText>(id).setText(s) }
        dlg.findViewById<View>(R.id.tvCommit).performClick()
        return dlg
    }

    @Test
    fun nickname() {
        val s = settings()
        edit(s.vb.tvEditNick, "小园丁")
        // The label changes only after the server answers, hence the wait. The toast is checked
        // once the label shows the new nickname.
        TestServer.await { s.vb.tvEditNick.text == "编辑昵称 (小园丁)" }
        assertEquals("已成功设置新昵称.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun emailRejectsABadAddressThenBindsAGoodOne() {
        val s = settings()
        val dlg = edit(s.vb.tvEditEmail, "park.example.com")
        // A malformed address is refused on the field and the dialog stays open, so the same
        // dialog is submitted again with a valid address.
        assertEquals("请输入正确的邮箱地址", dlg.findViewById<EditText>(R.id.et1).error)
        assertTrue(dlg.isShowing)
        dlg.findViewById<EditText>(R.id.et1).setText("park@example.com")
        dlg.findViewById<View>(R.id.tvCommit).performClick()
        TestServer.await { s.vb.tvEditEmail.text == "绑定邮箱 (p***@example.com)" }
    }

    @Test
    fun mobile() {
        val s = settings()
        edit(s.vb.tvEditMobile, "13800138000")
        // 13800138000 shows as 138******00, keeping the first three and last two digits.
        TestServer.await { s.vb.tvEditMobile.text == "绑定手机号 (138******00)" }
    }

    @Test
    fun realName() {
        val s = settings()
        edit(s.vb.tvEditReal, "张三", "11010519491231002X")
        // The name keeps its first character, and the ID keeps its first two and last four
        // characters.
        TestServer.await { s.vb.tvEditReal.text == "实名认证 (张* 11******002X)" }
    }

    @Test
    fun passwordChangeLogsOffAndOpensLogIn() {
        val s = settings()
        val name = AccountManager.getUserName()
        edit(s.vb.tvEditPassword, "secret123", "newpass1", "newpass1")
        val started = shadowOf(RuntimeEnvironment.getApplication())
        // peek leaves the intent in place for opened() to consume. The FRAGMENT_KEY extra names
        // the fragment the ContainerA will show.
        TestServer.await { started.peekNextStartedActivity()?.getStringExtra(ContainerA.FRAGMENT_KEY) == "LoginF" }
        val login = Screens.opened().fragment<LoginF>()
        // Signing in with the new password proves the change reached the server.
        TestServer.await { !AccountManager.isLogin() }
        login.vb.etUserName.setText(name)
        login.vb.etPassword.setText("newpass1")
        login.vb.btnLogin.performClick()
        TestServer.await { AccountManager.isLogin() }
    }

    @Test
    fun accountSettingsPasswordFieldsKeepTheirDigitsAsVisibleTextPasswords() {
        val a = Robolectric.buildActivity(SupportActivity::class.java).setup().get()
        a.loadRootFragment(android.R.id.content, UserSettingsFragment())
        a.findViewById<View>(com.generic.account.R.id.tvEditPassword).performClick()
        val et = ShadowDialog.getLatestDialog().findViewById<EditText>(com.generic.account.R.id.et1)
        // Built directly on a SupportActivity with no server. The field must accept input through
        // DigitsKeyListener while its input type stays visible-password text.
        assertTrue(et.keyListener is DigitsKeyListener)
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, et.inputType)
    }

    @Test
    fun checkVersionWarnsOfTheNewerOneAndShowsAFailure() {
        val s = settings()
        s.vb.tvCheckVersion.performClick()
        TestServer.await { ShadowToast.getTextOfLatestToast() == "发现更新版本,请前往各大应用商店升级." }
        // Pointing the URL at an image path on the same server makes the next check fail, and that
        // failure must surface as the timeout toast.
        Configs.URL = Configs.URL.substringBefore("/api") + "/img/none.png"
        s.vb.tvCheckVersion.performClick()
        TestServer.await { ShadowToast.getTextOfLatestToast() == "网络请求超时,请重试." }
    }

    @Test
    fun clearCacheAndServerLine() {
        // A 4096-character entry ensures the cache label is not 0 Byte before clearing.
        CacheDiskUtils.getInstance().put("k", "v".repeat(4096))
        KV.set("SERVER_LINE", 4)
        val s = settings()
        assertTrue(s.vb.tvCacheClear.text != "清理缓存 (0 Byte)")
        s.vb.tvCacheClear.performClick()
        assertEquals("清理缓存 (0 Byte)", s.vb.tvCacheClear.text)
        assertEquals(0, CacheDiskUtils.getInstance().cacheCount)
        s.vb.tvChangeServer.performClick()
        assertEquals("切换网络线路 (当前线路5)", s.vb.tvChangeServer.text)
        s.vb.tvChangeServer.performClick()
        assertEquals("切换网络线路 (当前线路1)", s.vb.tvChangeServer.text)
        assertEquals(1, KV.getI("SERVER_LINE"))
    }

    @Test
    fun logOffEndsTheSessionOnly() {
        val s = settings()
        val name = AccountManager.getUserName()
        // Log-off must hide both the log-off and destroy rows and store an empty auth. Signing in
        // again with the old password shows the account itself was kept.
        assertEquals(View.VISIBLE, s.vb.tvLogOff.visibility)
        s.vb.tvLogOff.performClick()
        TestServer.await { s.vb.tvLogOff.visibility == View.GONE && s.vb.tvDestroyUser.visibility == View.GONE }
        assertEquals("", KV.getS(AccountManager.CACHE_USER_AUTH))
        AccountVM().login(name, "secret123")
        TestServer.await { AccountManager.isLogin() }
    }

    @Test
    fun destroyAccountDeletesItAndLogsOff() {
        val s = settings()
        val name = AccountManager.getUserName()
        s.vb.tvDestroyUser.performClick()
        TestServer.await { !AccountManager.isLogin() }
        // After destroy, signing in with the same name and password must be refused with the
        // server's toast for an unknown user.
        assertEquals("用户注销成功.", ShadowToast.getTextOfLatestToast())
        AccountVM().login(name, "secret123")
        TestServer.await { ShadowToast.getTextOfLatestToast() == "用户不存在" }
    }

    @Test
    fun feedback() {
        settings().vb.tvFeedback.performClick()
        val f = Screens.opened().fragment<FeedbackF>()
        f.vb.etContent.setText("很好用")
        f.vb.btnCommit.performClick()
        // The screen finishes on success, and only then is the success toast checked.
        TestServer.await { f.requireActivity().isFinishing }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
    }
}
