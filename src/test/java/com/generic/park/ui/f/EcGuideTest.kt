/*
 * Tests of the EC tab, a good's detail page and the Guide tab. Lists fill asynchronously, so each
 * step waits through TestServer.await, and screens opened by a click are built with
 * Screens.opened. Guide content is split into typed rows, opening a guide raises its read count,
 * and a like on the detail page reaches the list row.
 */
package com.generic.park.ui.f

import android.widget.TextView
import com.generic.park.R
import com.generic.park.TestServer
import com.generic.park.TestServer.await
import com.generic.park.mobile.guide.Guide
import com.generic.park.ui.a.BrowserA
import com.generic.park.ui.a.ContainerA
import com.generic.park.ui.f.Screens.fragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Issue 9: the EC tab and a good's detail, the Guide tab and reading a guide. */
@RunWith(RobolectricTestRunner::class)
class EcGuideTest {
    /**
     * Opens MainA, taps the EC tab and waits for its ECF.
     */
    private fun ecTab() = Screens.main { it.vb.qlTabEC }.fragment<ECF>()

    /** The list of the Guide tab's first tab (id 1), once loaded. */
    private fun guideList(): GuideListF {
        val g = Screens.main { it.vb.qlTabGuide }.fragment<GuideF>()
        // Waits for both tabs to arrive from the server before checking the first title. The list
        // with id 1 is then polled for among the child fragments until it exists.
        await { g.vb.tabS.tabCount == 2 }
        assertEquals("新手", g.vb.tabS.getTab(0).text)
        lateinit var list: GuideListF
        await { g.childFragmentManager.fragments.filterIsInstance<GuideListF>().firstOrNull { it.mId == 1 }?.also { list = it } != null }
        await { list.adapter.data.size == 2 }
        return list
    }

    private fun good(row: android.view.View) = row.findViewById<TextView>(R.id.tvGood).text.toString()

    @Test
    fun ecTabShowsBannerTopThreeAndGoodsUntilAnEmptyPage() {
        val f = ecTab()
        await { f.hb.tv3.text.isNotEmpty() && f.adapter.data.isNotEmpty() }
        // Scrolls until load-more ends, so data holds the goods from every page: 5 in total, with
        // page left at 2.
        Screens.pageToEnd(f.vb.rlv, f.adapter.loadMoreModule)
        assertEquals(5, f.adapter.data.size)
        assertEquals(2, f.vm.page)
        assertEquals(2, f.hb.banner.realCount)
        assertEquals("游戏手柄", f.hb.tv1.text.toString())
        assertEquals("￥159.0", f.hb.tvPrice1.text.toString())
        assertEquals("领20.0元券", f.hb.tvCoupon1.text.toString())
    }

    @Test
    fun topGoodOpensItsDetailAndTheCouponItsAddress() {
        val ec = ecTab()
        await { ec.hb.tv1.text.isNotEmpty() }
        // v1 is the first of the top three goods. Its detail page and the coupon button's address
        // both come from that good.
        ec.hb.v1.performClick()
        val detail = Screens.opened()
        val f = detail.fragment<EcGoodDetailF>()
        assertEquals("游戏手柄", f.vb.tvName.text.toString())
        assertEquals("159.0元", f.vb.tvPrice.text.toString())
        f.vb.btn.performClick()
        val browser = shadowOf(detail.get()).nextStartedActivity
        assertEquals(BrowserA::class.java.name, browser.component!!.className)
        // start returns the running server's base URL without starting it again, so it builds the
        // expected coupon address.
        assertEquals("${TestServer.start()}/page/coupon-1", browser.getStringExtra(BrowserA.PARAMS_URL))
    }

    @Test
    fun guideTabListsEachTabsGuides() {
        val row = Screens.row(guideList().vb.rlv, 0)
        assertEquals("第一次登录", row.findViewById<TextView>(R.id.tvTitle).text.toString())
    }

    @Test
    fun readingAGuideCarriesALikeBackToTheList() {
        TestServer.signUp()
        val list = guideList()
        val guide = list.adapter.data[0]
        // read and like are taken before the click. Opening the row must raise read on the same
        // bean by one at once, with no wait.
        val read = guide.read!!
        val like = guide.like!!
        Screens.row(list.vb.rlv, 0).performClick()
        assertEquals(read + 1, guide.read)
        val f = Screens.opened().fragment<GuideItemF>()
        Screens.row(f.vb.rlv, 0).findViewById<TextView>(R.id.tvGood).performClick()
        // The liked count shows with a different suffix on the detail row and the list row.
        // Waiting on both checks that the list reflects the like made on the detail page.
        await { good(Screens.row(f.vb.rlv, 0)) == "${like + 1}人" }
        await { good(Screens.row(list.vb.rlv, 0)) == "${like + 1}个" }
    }

    @Test
    fun guideContentSplitsIntoImagesTitlesAndText() {
        TestServer.start()
        // The content holds a URL line, a line of [t1] pieces, a [t2] line and plain text. As
        // pairs of row text and type, the URL becomes type 3, "A" and "B" join into "AB" of type
        // 1, "C" is type 2 and the plain line is type 4. The trailing newline adds a final empty
        // row of type 4, after an empty type-0 row first.
        ContainerA.launch(GuideItemF(Guide().apply { content = "http://x/a.png\n[t1]A[t1]B\n[t2]C\n正文\n" }))
        val f = Screens.opened().fragment<GuideItemF>()
        assertEquals(listOf("" to 0, "http://x/a.png" to 3, "AB" to 1, "C" to 2, "正文" to 4, "" to 4),
            f.adapter.data.map { it.s to it.i })
    }

    @Test
    fun anOpenGuideSurvivesItsScreenBeingRecreated() {
        TestServer.start()
        ContainerA.launch(GuideItemF(Guide().apply { title = "第一次登录" }))
        val c = Screens.opened()
        // Recreating destroys and rebuilds the activity. The guide fragment must come back with a
        // view and the same title.
        c.recreate()
        await { c.get().supportFragmentManager.fragments.filterIsInstance<GuideItemF>().any { it.view != null && it.vb.header.tvTitle.text == "第一次登录" } }
    }
}
