/*
 * Tests of the home tab against the shared server: the banner and top-three header, the subject
 * grid, ads in the banner, opening subjects signed out and in, searching subjects and goods, and
 * the message list. home() opens MainA on the home tab and returns only once the list, header and
 * banner all hold data. Static state such as AppVM.adOpen and CommentF.subjectBean is set or
 * cleared just before the step that reads it.
 */
package com.generic.park.ui.f

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.generic.manager.down.DownManager
import com.generic.park.TestServer
import com.generic.park.m.AppVM
import com.generic.park.m.account.AccountManager
import com.generic.park.m.ec.ECGood
import com.generic.park.m.topic.SubjectBean
import com.generic.park.m.topic.TopicBanner
import com.generic.park.ui.f.Screens.fragment
import com.generic.park.ui.rlva.ECAdapter
import com.generic.park.ui.rlva.MessageAdapter
import com.generic.park.ui.rlva.TopicAdapter
import com.generic.park.utils.net.HttpManager
import com.generic.park.vm.AccountVM
import java.util.TreeMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private fun home(): HomeF {
        val home = Screens.main { it.vb.qlTabHome }.fragment<HomeF>()
        // The three parts load separately. Waiting on just one could let the test read the others
        // while they are still empty.
        TestServer.await { home.adapter.data.isNotEmpty() && home.hvb.tv1.text.isNotEmpty() && home.hvb.banner.adapter != null }
        return home
    }

    @Test
    fun homeShowsBannerTopThreeAndGrid() {
        TestServer.start()
        // adOpen is set before home() loads, so the banner is built without an ad and holds only
        // the server's entries.
        AppVM.adOpen = false
        val home = home()
        assertEquals(listOf("欢迎来到公园", "本周活动预告"), (0 until 2).map { (home.hvb.banner.adapter.getData(it) as TopicBanner).title })
        assertTrue(home.adapter.data.map { it.title }.containsAll(listOf("欢迎来到公园", "新手攻略合集", "本周活动预告")))
        assertEquals("园长", home.adapter.data.first { it.title == "新手攻略合集" }.nickname)
    }

    @Test
    fun withAdsOnTheBannerKeepsTheFirstEntryAndAddsTheAd() {
        TestServer.start()
        AppVM.adOpen = true
        val banner = home().hvb.banner
        // With ads on, the banner holds two entries: the server's first banner at 0 and, at 1, an
        // ad marked by state 1 with an http download URL.
        assertEquals(2, banner.realCount)
        assertEquals("欢迎来到公园", (banner.adapter.getData(0) as TopicBanner).title)
        val ad = banner.adapter.getData(1) as TopicBanner
        assertEquals(1, ad.state)
        assertTrue(ad.down_url!!.startsWith("http"))
        AppVM.adOpen = false
        // After idling, position 2 of the banner's inner RecyclerView is laid out. Its click is
        // expected to add a download task id.
        banner.setCurrentItem(2, false)
        shadowOf(Looper.getMainLooper()).idle()
        (banner.viewPager2.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        TestServer.await { DownManager.taskIDs.isNotEmpty() }
    }

    @Test
    fun aSubjectOpensFromTheGridAndATileAfterLogIn() {
        TestServer.start()
        AccountManager.logOff()
        val home = home()
        // Adapter row 1 holds data[0] because the header takes row 0. While signed out, clicking
        // it opens LoginF instead of the subject.
        Screens.row(home.vb.rlv, 1).performClick()
        Screens.opened().fragment<LoginF>()
        TestServer.signUp()
        // Clearing the static subjectBean lets the wait tell the subject loaded by this click
        // apart from an earlier one.
        CommentF.subjectBean = null
        Screens.row(home.vb.rlv, 1).performClick()
        TestServer.await { CommentF.subjectBean?.title == home.adapter.data[0].title }
        assertEquals(home.adapter.data[0].title, Screens.opened().fragment<CommentF>().vb.header.tvTitle.text)
        CommentF.subjectBean = null
        home.hvb.iv1.performClick()
        TestServer.await { CommentF.subjectBean?.title == home.hvb.tv1.text }
        Screens.opened().fragment<CommentF>()
    }

    @Test
    fun searchFindsSubjectsAndGoods() {
        TestServer.signUp()
        val home = home()
        home.hvb.aEt.performClick()
        val subjects = Screens.opened().fragment<SearchF>()
        subjects.vb.etSearch.setText("没有这个")
        subjects.vb.btnSearch.performClick()
        val found = subjects.vb.rlv.adapter as TopicAdapter
        // The no-match case can only be checked by letting time pass and finding that no data
        // arrived.
        Thread.sleep(500) // the stand-in answers at once; nothing must arrive
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(found.data.isEmpty())
        subjects.vb.etSearch.setText("新手攻略")
        subjects.vb.btnSearch.performClick()
        TestServer.await { found.data.isNotEmpty() }
        assertEquals(listOf("新手攻略合集"), found.data.map(SubjectBean::title))
        Screens.row(subjects.vb.rlv, 0).performClick()
        assertEquals("新手攻略合集", Screens.opened().fragment<CommentF>().vb.header.tvTitle.text)

        // A new MainA opened on the EC tab reaches the goods search from the ECF header, a second
        // SearchF.
        Screens.main { it.vb.qlTabEC }.fragment<ECF>().hb.aEt.performClick()
        val goods = Screens.opened().fragment<SearchF>()
        goods.vb.etSearch.setText("键盘")
        goods.vb.btnSearch.performClick()
        val good = goods.vb.rlv.adapter as ECAdapter
        TestServer.await { good.data.isNotEmpty() }
        assertEquals(listOf("机械键盘"), good.data.map(ECGood::title))
        Screens.row(goods.vb.rlv, 0).performClick()
        // The clicked good is handed over through the static EcGoodDetailF.data before the detail
        // screen opens.
        assertEquals("机械键盘", EcGoodDetailF.data?.title)
        Screens.opened().fragment<EcGoodDetailF>()
        // A search with no match must clear the earlier results.
        goods.vb.etSearch.setText("没有这个")
        goods.vb.btnSearch.performClick()
        TestServer.await { good.data.isEmpty() }
    }

    @Test
    fun messagesListAndDetail() {
        TestServer.signUp()
        // The new user comments on subject 1, and parkadmin then signs in to read the message that
        // comment is expected to produce.
        assertTrue(TestServer.call { HttpManager.post(TreeMap(mapOf("api" to "apiSubjectCommentAdd", "subject_id" to "1", "subject_comment" to "谢谢分享")), it) }.isOk)
        AccountVM().login("parkadmin", "parkadmin1")
        TestServer.await { AccountManager.getUserName() == "parkadmin" }
        home().hvb.aIvMessage.performClick()
        val messages = Screens.opened().fragment<MessageF>()
        val list = messages.vb.rlvMessage.adapter as MessageAdapter
        TestServer.await { list.data.isNotEmpty() }
        assertEquals("新的评论", list.data[0].Title)
        Screens.row(messages.vb.rlvMessage, 0).performClick()
        val info = Screens.opened().fragment<MessageInfoF>()
        assertEquals("新的评论", info.vb.header.tvTitle.text)
        assertTrue(info.vb.tvInfo.text.endsWith("评论了你的主题《欢迎来到公园》: 谢谢分享"))
        // The time must be formatted as a four-digit year and two-digit month, day, hour, minute
        // and second, with the separators in the pattern.
        assertTrue(info.vb.tvTime.text.matches(Regex("\\d{4}年\\d{2}月\\d{2}日 \\d{2}:\\d{2}:\\d{2}")))
    }
}
