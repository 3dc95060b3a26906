/*
 * Robolectric tests for the community screens. Each fragment is loaded into an
 * InfoContainerActivity with its arguments in a bundle. Data is seeded through HttpManager calls
 * to TestServer, and lists are scrolled so load-more pages in. The paging tests check that adding
 * a row after the second page reloads from page one and lists no row twice.
 */
package com.generic.community

import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.generic.base.BaseFragment
import com.generic.community.ui.InfoContainerActivity
import com.generic.community.ui.comment.CommentAddFragment
import com.generic.community.ui.comment.CommentFragment
import com.generic.community.ui.home.inner.InnerSubjectFragment
import com.generic.community.ui.reply.ReplyFragment
import com.generic.community.ui.subject.SubjectCreateFragment
import com.generic.data.account.CommentBean
import com.generic.data.account.SubjectBean
import com.generic.manager.AccountManager
import com.generic.park.TestServer
import com.generic.park.TestServer.await
import com.generic.park.m.topic.ReplyBean
import com.generic.park.ui.f.Screens
import com.generic.park.utils.net.HttpManager
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.util.TreeMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Issue 21: the community screens, loaded into InfoContainerActivity as its page routes load them
 * (arguments from the route's extras), against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class CommunityTest {
    /**
     * Sends one request, waits for its callback through TestServer.call, and parses the response's
     * data as JSON so callers can read objects or arrays.
     */
    private fun api(vararg kv: Pair<String, String>) =
        JsonParser.parseString(TestServer.call { HttpManager.post(TreeMap(kv.toMap()), it) }.data)

    /** A new user, signed in on both request stacks. */
    private fun signIn() = AccountManager.getInfo().setValue(TestServer.signUp())

    /** InfoContainerActivity started without extras, with [f] loaded into it. */
    private fun <F : BaseFragment<*>> host(f: F, vararg args: Pair<String, Any>): F {
        // Arguments are set before loading, so the fragment can read them once it is created.
        f.arguments = bundleOf(*args)
        Robolectric.buildActivity(InfoContainerActivity::class.java).setup().get().loadRootFragment(R.id.content, f)
        return f
    }

    /**
     * Both the root view and the found view are forced non-null, so a wrong id or an unbuilt
     * fragment fails at once.
     */
    private fun <V : View> BaseFragment<*>.view(id: Int): V = rootView!!.findViewById<V>(id)!!

    /** Scrolls the list to its end until [done]; each scroll lets load-more ask for the next page. */
    private fun scrollUntil(rlv: RecyclerView, done: () -> Boolean) =
        await { rlv.scrollToPosition(rlv.adapter!!.itemCount - 1); done() }

    /** Pages [f]'s list past page 1, lets [add] post "x13", then expects x0..x13 once each. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> addAfterPageTwo(f: BaseFragment<*>, x: String, info: (T) -> String?, add: () -> Unit) {
        val rlv = f.view<RecyclerView>(R.id.rlv)
        val adapter = rlv.adapter as BaseQuickAdapter<T, *>
        // Waiting until all 13 seeded rows, x0..x12, are listed means load-more has fetched past
        // page 1 before the new row is added.
        scrollUntil(rlv) { adapter.data.size == 13 }
        add()
        // Waits until the new row is last and load-more is switched off, which shows the list
        // reached its end after reloading.
        scrollUntil(rlv) { adapter.data.lastOrNull()?.let(info) == "${x}13" && !adapter.loadMoreModule.isEnableLoadMore }
        // Exact list equality catches both a duplicated row and a missing one.
        assertEquals((0..13).map { "$x$it" }, adapter.data.map(info))
    }

    @Test
    fun infoScreenStartedWithoutAPageShowsNothing() {
        TestServer.start()
        val a = Robolectric.buildActivity(InfoContainerActivity::class.java).setup().get()
        assertEquals("", a.page)
        assertTrue(a.supportFragmentManager.fragments.isEmpty())
    }

    /** After page 2, a new reply (ReplyFragment) or comment (CommentAddFragment over CommentFragment) reloads from page 1. */
    @Test
    fun replyOrCommentAddedAfterTheSecondPageLeavesNoRowTwice() {
        signIn()
        // Creating the subject also posts comment c0, so the twelve added below make 13 comments
        // in all.
        val sid = api("api" to "apiSubjectAdd", "subject_title" to "长讨论", "subject_tags" to "1", "subject_comment" to "c0").asJsonObject["ID"].asString
        for (i in 1..12) api("api" to "apiSubjectCommentAdd", "subject_id" to sid, "subject_comment" to "c$i")
        // All replies go to the first listed comment, which is also the comment handed to
        // ReplyFragment.
        val c0 = api("api" to "apiSubjectCommentList", "subject_id" to sid).asJsonArray[0]
        for (i in 0..12) api("api" to "apiSubjectCommentReplyAdd", "comment_id" to c0.asJsonObject["ID"].asString, "reply_info" to "r$i")

        // The comment is passed as the JSON from the list call, turned into a CommentBean.
        val reply = host(ReplyFragment(), "comment" to Gson().fromJson(c0, CommentBean::class.java))
        addAfterPageTwo(reply, "r", { r: ReplyBean -> r.info }) {
            reply.view<EditText>(R.id.etReply).setText("r13")
            reply.view<View>(R.id.btnCommit).performClick()
        }
        val subject = SubjectBean(null, sid.toLong(), null, "长讨论", null, null)
        val comments = host(CommentFragment(), "subject" to subject)
        addAfterPageTwo(comments, "c", { c: CommentBean -> c.info }) {
            val add = CommentAddFragment().apply { arguments = bundleOf("subject" to subject) }
            // CommentAddFragment is started over the list, so the check below passes only if the
            // list reloads when it is shown again.
            comments.start(add, true)
            await { add.rootView != null }
            add.view<EditText>(R.id.etComment).setText("c13")
            add.view<View>(R.id.btnCommit).performClick()
        }
    }

    /** After page 2, the subject tab shown again after SubjectCreateFragment reloads from page 1. */
    @Test
    @Config(qualifiers = "w360dp-h760dp") // a phone's height, where the tag list has room
    fun subjectTabShownAgainAfterANewSubjectStartsFromPageOne() {
        signIn()
        // Thirteen subjects are seeded, and the scroll below waits until more than 12 are listed.
        repeat(13) { api("api" to "apiSubjectAdd", "subject_title" to "t$it", "subject_tags" to "1", "subject_comment" to "c") }
        val f = host(InnerSubjectFragment())
        scrollUntil(f.view(R.id.rlv)) { f.adapter.data.size > 12 }
        val create = SubjectCreateFragment()
        f.start(create, true)
        await { create.rootView != null }
        val tags = create.view<RecyclerView>(R.id.rlvTags)
        await { tags.adapter!!.itemCount > 0 }
        // Picks the first tag from the loaded list.
        Screens.row(tags, 0).performClick()
        create.view<EditText>(R.id.etSubject).setText("新话题")
        create.view<EditText>(R.id.etComment).setText("内容")
        create.view<View>(R.id.btnCommit).performClick()
        // The new subject showing first means the list was reloaded from page one.
        await { f.adapter.data.firstOrNull()?.title == "新话题" }
        // Compares the row count with the count of distinct ids, so any subject listed twice
        // fails.
        assertEquals(f.adapter.data.size, f.adapter.data.map { it.iD }.distinct().size)
    }
}
