/*
 * Tests of signing in, signing up and the Me tab against the shared server. Screens opens MainA on
 * a tab or builds the ContainerA started last, and TestServer makes users and waits for answers.
 * Login is checked in stages: a name starting with a digit is refused on the field, a wrong
 * password is refused by the server, and the right one signs in and stores the auth. Registration
 * checks the policy box, matching passwords and the policy link before it signs the new user in.
 */
package com.generic.park.ui.f

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.generic.park.TestServer
import com.generic.park.m.account.AccountManager
import com.generic.park.ui.f.Screens.fragment
import com.generic.park.ui.rlva.TopicAdapter
import com.generic.park.utils.KV
import com.generic.park.utils.net.HttpManager
import java.util.TreeMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * Opens MainA, taps the Me tab and waits until its MeF is attached.
     */
    private fun meTab(): MeF = Screens.main { it.vb.qlTabMe }.fragment()

    @Test
    fun logInFromTheMeTab() {
        val user = TestServer.signUp()
        // Logging off ends only the session. The registered account stays on the server, so the
        // form can sign it in again.
        AccountManager.logOff()
        val me = meTab()
        assertEquals("未登录", me.vb.tvNick.text)
        assertEquals("列兵", me.vb.tvLevel.text)
        me.vb.vAction.performClick()
        val login = Screens.opened().fragment<LoginF>()
        // The leading 1 makes the name start with a digit. The form rejects it with a field error
        // straight away, so the error is checked without waiting.
        login.vb.etUserName.setText("1" + user.username)
        login.vb.etPassword.setText("secret123")
        login.vb.btnLogin.performClick()
        assertEquals("用户名不能使用数字开头,或请输入正确的手机号码", login.vb.etUserName.error)
        login.vb.etUserName.setText(user.username)
        login.vb.etPassword.setText("wrong123")
        login.vb.btnLogin.performClick()
        // A wrong password is only caught by the server, so the test waits for its toast and then
        // checks that nobody is signed in.
        TestServer.await { ShadowToast.getTextOfLatestToast() == "密码错误" }
        assertFalse(AccountManager.isLogin())
        login.vb.etPassword.setText("secret123")
        login.vb.btnLogin.performClick()
        TestServer.await { login.requireActivity().isFinishing }
        assertEquals("登录成功.", ShadowToast.getTextOfLatestToast())
        assertEquals(user.auth, KV.getS(AccountManager.CACHE_USER_AUTH))
        assertEquals(user.username, me.vb.tvNick.text)
    }

    @Test
    fun registerFromLogIn() {
        TestServer.start()
        AccountManager.logOff()
        shadowOf(Looper.getMainLooper()).idle()
        // checkLogin is false when signed out. The next step expects the LoginF screen it opened.
        assertFalse(AccountManager.checkLogin())
        val login = Screens.opened().fragment<LoginF>()
        login.vb.btnSignUp.performClick()
        val register = Screens.opened().fragment<RegisterF>()
        val name = "n" + System.nanoTime()
        register.vb.etUserName.setText(name)
        register.vb.etPassword.setText("secret123")
        register.vb.etRePassword.setText("secret124")
        register.vb.btnRegister.performClick()
        // Both rules are broken at this point: the box is unchecked and the passwords differ. The
        // policy toast shows that the box is checked first.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请阅读并同意用户隐私协议.", ShadowToast.getTextOfLatestToast())
        register.vb.cbUserPolicy.isChecked = true
        register.vb.btnRegister.performClick()
        assertEquals("两次输入的密码不相同", register.vb.etRePassword.error)
        register.vb.tvUserPolicy.performClick()
        // The policy link starts a page with the extra page set to 1. The 0 is only the default
        // returned when the extra is missing.
        assertEquals(1, shadowOf(register.requireActivity()).nextStartedActivity.getIntExtra("page", 0))
        register.vb.etRePassword.setText("secret123")
        register.vb.btnRegister.performClick()
        // A successful registration closes both the register and the login screens and leaves the
        // new name signed in.
        TestServer.await { register.requireActivity().isFinishing && login.requireActivity().isFinishing }
        assertEquals(name, AccountManager.getUserName())
    }

    @Test
    fun meTabListsMySubjectsAndTheJoinedOnesAndOpensThem() {
        TestServer.signUp()
        post("api" to "apiSubjectAdd", "subject_title" to "我的第一个主题", "subject_tags" to "闲聊", "subject_comment" to "大家好")
        post("api" to "apiSubjectCommentAdd", "subject_id" to "1", "subject_comment" to "来了")
        val me = meTab()
        // The two SubTopicListFragment children are sorted by their type argument. The lower type
        // is taken as the user's own subjects and the higher as the joined ones.
        val (mine, joined) = me.childFragmentManager.fragments.filterIsInstance<SubTopicListFragment>()
            .sortedBy { it.requireArguments().getInt("type") }.map { it.vb.rlv }
        val titles = { list: RecyclerView -> (list.adapter as TopicAdapter).data.map { it.title } }
        TestServer.await { titles(mine).isNotEmpty() && titles(joined).isNotEmpty() }
        assertEquals(listOf("我的第一个主题"), titles(mine))
        // Commenting on subject 1 puts that subject in the joined list, under its title from the
        // server.
        assertEquals(listOf("欢迎来到公园"), titles(joined))
        // vR switches the pager to page 1, the joined list.
        me.vb.vR.performClick()
        assertEquals(1, me.vb.vp.currentItem)
        Screens.row(joined, 0).performClick()
        assertEquals("欢迎来到公园", Screens.opened().fragment<CommentF>().vb.header.tvTitle.text)
        me.vb.vAction.performClick()
        Screens.opened().fragment<SettingF>()
    }

    /**
     * Sends one API request with the pairs as parameters, sorted by key in a TreeMap, and fails
     * unless the server answers ok.
     */
    private fun post(vararg args: Pair<String, String>) =
        assertTrue(TestServer.call { HttpManager.post(TreeMap(mapOf(*args)), it) }.isOk)
}
