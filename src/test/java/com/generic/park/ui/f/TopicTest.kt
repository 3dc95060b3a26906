/*
 * Drives the topic screens under Robolectric against TestServer. Tests seed subjects, comments and
 * replies through api(), open screens with Screens, click views and poll with await until adapters
 * or view-model state match. Every test that uses the server signs up first. A screen that is left
 * for another is paused and stopped, then restarted and resumed once that one finishes, and the
 * checks for new rows on return depend on this. AppVM.tags and Configs.URL are process-wide, and
 * some tests overwrite them without restoring them.
 */
package com.generic.park.ui.f

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.generic.park.R
import com.generic.park.TestServer
import com.generic.park.TestServer.await
import com.generic.park.const_.Configs
import com.generic.park.m.AppVM
import com.generic.park.m.tag.TagBean
import com.generic.park.m.topic.SubjectBean
import com.generic.park.ui.a.ContainerA
import com.generic.park.ui.f.Screens.fragment
import com.generic.community.ui.adapter.ReplyAdapter
import com.generic.park.ui.rlva.CommentAdapter
import com.generic.park.ui.rlva.TopicAdapter
import com.generic.park.utils.net.HttpManager
import com.google.gson.JsonParser
import java.io.File
import java.nio.file.Files
import java.util.TreeMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Issue 8: the Topic tab, a subject's comments, replies, adding a comment and creating a subject. */
@RunWith(RobolectricTestRunner::class)
class TopicTest {
    /**
     * Each call needs a fresh TreeMap because post writes its sign back into the map it is given,
     * as HttpManagerTest reads it. The sorted key order is also the order the sign is computed
     * over. TestServer.call waits for the callback and returns its Result.
     */
    private fun api(vararg kv: Pair<String, String>) = TestServer.call { HttpManager.post(TreeMap(kv.toMap()), it) }

    private fun topicTab() = Screens.main { it.vb.qlTabTopic }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    /** Opens, from the Topic tab, a new subject with comments c0..c[comments-1]; c0 holds replies r0..r[replies-1]. */
    private fun commentsOfNewSubject(comments: Int, replies: Int): CommentF {
        TestServer.signUp()
        // The subject's own text c0 becomes its first comment. So for comments = 14, this one add
        // plus 13 apiSubjectCommentAdd calls gives c0..c13.
        val id = JsonParser.parseString(api("api" to "apiSubjectAdd", "subject_title" to "长讨论", "subject_tags" to "攻略", "subject_comment" to "c0").data).asJsonObject["ID"].asString
        for (i in 1 until comments) api("api" to "apiSubjectCommentAdd", "subject_id" to id, "subject_comment" to "c$i")
        // Index 0 is taken as c0, which relies on comments coming back oldest first, as the paging
        // test asserts.
        val c0 = JsonParser.parseString(api("api" to "apiSubjectCommentList", "subject_id" to id).data).asJsonArray[0].asJsonObject["ID"].asString
        for (i in 0 until replies) api("api" to "apiSubjectCommentReplyAdd", "comment_id" to c0, "reply_info" to "r$i")
        val topic = topicTab().fragment<TopicF>()
        await { topic.adapter.data.firstOrNull()?.title == "长讨论" }
        // In the Topic list the first subject is at position 1, whereas comment and reply rows
        // start at 0.
        Screens.row(topic.vb.rlv, 1).performClick()
        return Screens.opened().fragment<CommentF>().also { f -> await { (f.vb.rlv.adapter as CommentAdapter).data.isNotEmpty() } }
    }

    /** A picked image whose path has no dot at all, as a picker may hand one on. */
    private fun picked(): File = File(Files.createTempDirectory("pick").toFile(), "image").apply {
        // Writes a real PNG so the image still decodes although the name has no extension; the
        // quality value 100 is ignored for PNG.
        outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Granted before an image slot is tapped, so the tap can start the picker that the tests then
     * take from nextStartedActivityForResult.
     */
    private fun grantPictures() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA)

    /** Scrolls the list to its end until [done]; each scroll lets load-more ask for the next page. */
    private fun scrollUntil(rlv: RecyclerView, done: () -> Boolean) = await { rlv.scrollToPosition(rlv.adapter!!.itemCount - 1); done() }

    @Test
    fun topicListPagesTwelveAtATimeToTheEnd() {
        TestServer.signUp()
        // Two tags are stored as one '#'-joined string, so the row shows 攻略 first and hides the
        // third slot rl3. Each subject has only its own comment, hence 1条评论.
        repeat(13) { api("api" to "apiSubjectAdd", "subject_title" to "t$it", "subject_tags" to "攻略#自定", "subject_comment" to "c") }
        // The expected total is whatever one 1000-item page returns, so subjects the server
        // already held count along with these 13.
        val total = JsonParser.parseString(api("api" to "apiSubjectList", "page_count" to "1000").data).asJsonArray.size()
        val f = topicTab().fragment<TopicF>()
        await { f.adapter.data.size == 12 }
        val first = Screens.row(f.vb.rlv, 1)
        assertEquals("#t12#", text(first, R.id.tvTopic))
        assertEquals("1条评论", text(first, R.id.tvCount))
        assertEquals("攻略", text(first, R.id.tvTag1))
        assertEquals(View.GONE, first.findViewById<View>(R.id.rl3).visibility)
        Screens.pageToEnd(f.vb.rlv, f.adapter.loadMoreModule)
        assertEquals(total, f.adapter.data.size)
    }

    @Test
    fun aNumericTagIsTheTagOfThatNumber() {
        // IDs start at 1, so ID n names entry n-1. This replaces the global AppVM.tags.
        AppVM.tags = listOf("游戏", "攻略", "新闻").mapIndexed { i, n -> TagBean().apply { ID = i + 1L; name = n } }
        // Trace of "2#闲聊#9": 2 is the ID of 攻略 and shows that name, and 闲聊 is not a number so it
        // shows as written. The slot for 9, which matches no ID, is expected to stay hidden.
        val adapter = TopicAdapter(mutableListOf(SubjectBean(0, 1, "2#闲聊#9", "t", null, 0, 0, 0)))
        val rlv = RecyclerView(RuntimeEnvironment.getApplication()).apply { layoutManager = LinearLayoutManager(context) }
        val h = adapter.onCreateViewHolder(rlv, 0).also { adapter.onBindViewHolder(it, 0) }.itemView
        assertEquals("攻略", text(h, R.id.tvTag1))
        assertEquals("闲聊", text(h, R.id.tvTag2))
        assertEquals(View.GONE, h.findViewById<View>(R.id.rl3).visibility)
    }

    @Test
    fun subjectDetailShowsCommentsAndTogglesLikeAndSubscribe() {
        TestServer.signUp()
        val topic = topicTab().fragment<TopicF>()
        await { topic.adapter.data.isNotEmpty() }
        val subject = topic.adapter.data[0]
        Screens.row(topic.vb.rlv, 1).performClick()
        val f = Screens.opened().fragment<CommentF>()
        await { f.vm.state.value != null && f.vb.rlv.adapter!!.itemCount > 0 }
        assertEquals(subject.title, f.vb.header.tvTitle.text.toString())
        f.vb.iBtnLike.performClick()
        f.vb.iBtnSubscribe.performClick()
        // One click each is expected to move both from 0 to 1. The server query below confirms
        // they were stored, not only shown.
        await { f.vm.state.value!!.like == 1 && f.vm.state.value!!.subscribe == 1 }
        assertEquals(R.mipmap.liked, shadowOf(f.vb.iBtnLike.drawable).createdFromResId)
        val state = JsonParser.parseString(api("api" to "apiSubjectState", "subject_id" to subject.iD.toString()).data).asJsonObject
        assertEquals(1, state["like"].asInt)
        assertEquals(1, state["subscribe"].asInt)
    }

    @Test
    fun commentWithAnImageIsInTheListOnReturn() {
        TestServer.signUp()
        val topic = topicTab().fragment<TopicF>()
        await { topic.adapter.data.isNotEmpty() }
        Screens.row(topic.vb.rlv, 1).performClick()
        val detail = Screens.opened()
        val f = detail.fragment<CommentF>()
        // Commit opens the add-comment screen. Stopping the detail controller now and restarting
        // it after that screen finishes is what lets the final await see the new comment.
        f.vb.btnCommit.performClick()
        detail.pause().stop()
        val add = Screens.opened()
        val a = add.fragment<CommentAddF>()
        grantPictures()
        a.vb.iv1.performClick()
        val picker = shadowOf(add.get()).nextStartedActivityForResult.intent
        shadowOf(add.get()).receiveResult(picker, Activity.RESULT_OK,
            Intent().putStringArrayListExtra("select_result", arrayListOf(picked().path)))
        await { a.vm.f1 != null }
        a.vb.etComment.setText("有图的评论")
        a.vb.btnCommit.performClick()
        await { add.get().isFinishing }
        detail.restart().resume()
        await { (f.vb.rlv.adapter as CommentAdapter).data.any { it.info == "有图的评论" && !it.pic1.isNullOrEmpty() } }
    }

    @Test
    fun replyIsAddedAndTheCommentLiked() {
        TestServer.signUp()
        val topic = topicTab().fragment<TopicF>()
        await { topic.adapter.data.isNotEmpty() }
        Screens.row(topic.vb.rlv, 1).performClick()
        val comments = Screens.opened().fragment<CommentF>()
        await { comments.vb.rlv.adapter!!.itemCount > 0 }
        Screens.row(comments.vb.rlv, 0).performClick()
        val f = Screens.opened().fragment<ReplyF>()
        await { f.vm.state.value != null }
        f.vb.etReply.setText("一条回复")
        f.vb.btnCommit.performClick()
        f.vb.iBtnLike.performClick()
        await { (f.vb.rlv.adapter as ReplyAdapter).data.any { it.info == "一条回复" } && f.vm.state.value!!.like == 1 }
    }

    @Test
    fun subjectWithMoreThanTwelveCommentsShowsThemAllAtTheEnd() {
        // 14 comments need two pages, 12 then 2. The end is reached when load-more switches off,
        // and the exact list below also rules out duplicates and gaps.
        val f = commentsOfNewSubject(14, 0)
        val adapter = f.vb.rlv.adapter as CommentAdapter
        scrollUntil(f.vb.rlv) { adapter.data.size >= 14 && !adapter.loadMoreModule.isEnableLoadMore }
        assertEquals((0..13).map { "c$it" }, adapter.data.map { it.info })
    }

    @Test
    fun replyAddedAfterTheSecondPageLeavesNoRowTwice() {
        // 13 replies fill a page of 12 and one row of a second page. r13 is added only after both
        // pages are shown, so a reload that appended an already shown page would break the
        // equality below.
        val comments = commentsOfNewSubject(1, 13)
        Screens.row(comments.vb.rlv, 0).performClick()
        val f = Screens.opened().fragment<ReplyF>()
        val adapter = f.vb.rlv.adapter as ReplyAdapter
        scrollUntil(f.vb.rlv) { adapter.data.size == 13 }
        f.vb.etReply.setText("r13")
        f.vb.btnCommit.performClick()
        scrollUntil(f.vb.rlv) { adapter.data.lastOrNull()?.info == "r13" && !adapter.loadMoreModule.isEnableLoadMore }
        assertEquals((0..13).map { "r$it" }, adapter.data.map { it.info })
    }

    @Test
    fun subjectCreatedWithTagsIsInTheTopicListOnReturn() {
        TestServer.signUp()
        val main = topicTab()
        val topic = main.fragment<TopicF>()
        await { AppVM.tags != null && topic.adapter.data.isNotEmpty() }
        // The main screen is stopped while the create screen is open and restarted after it
        // finishes, as in the comment test.
        topic.vb.add.performClick()
        main.pause().stop()
        val create = Screens.opened()
        val f = create.fragment<SubjectCreateF>()
        // The assertion below expects these two taps on row 0 to leave the tags with IDs 1 and 2,
        // joined with '#'.
        repeat(2) { Screens.row(f.vb.rlvTags, 0).performClick() }
        f.vb.etSubject.setText("新话题")
        f.vb.etComment.setText("内容")
        f.vb.btnCommit.performClick()
        await { create.get().isFinishing }
        main.restart().resume()
        await { topic.adapter.data.firstOrNull()?.title == "新话题" }
        assertEquals("${AppVM.getTag(1)}#${AppVM.getTag(2)}", topic.adapter.data[0].tags)
        // Exactly one row: returning to the list must not add the new subject twice.
        assertTrue(topic.adapter.data.count { it.title == "新话题" } == 1)
    }

    @Test
    fun aSlotTappedAgainAndLeftEmptyShowsNoImageAndAFailedPublishSaysSo() {
        TestServer.signUp()
        AppVM.tags = listOf(TagBean().apply { name = "攻略" })
        ContainerA.launch(SubjectCreateF())
        val create = Screens.opened()
        val f = create.fragment<SubjectCreateF>()
        grantPictures()
        f.vb.iv1.performClick()
        shadowOf(create.get()).receiveResult(shadowOf(create.get()).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra("select_result", arrayListOf(picked().path)))
        // Robolectric reports -1 for a drawable not made from a resource, so this waits until the
        // slot shows the picked bitmap instead of the camera icon.
        await { f.vm.f1 != null && f.vb.iv1.drawable?.let { shadowOf(it).createdFromResId } == -1 }
        f.vb.iv1.performClick()
        shadowOf(create.get()).receiveResult(shadowOf(create.get()).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals(android.R.drawable.ic_menu_camera, shadowOf(f.vb.iv1.drawable).createdFromResId)
        // Keeps everything before /api, so host and port stay the same and only the path moves to
        // an image address that fails as a request.
        Configs.URL = Configs.URL.substringBefore("/api") + "/img/none.png"
        Screens.row(f.vb.rlvTags, 0).performClick()
        f.vb.etSubject.setText("新话题")
        f.vb.etComment.setText("内容")
        f.vb.btnCommit.performClick()
        await { ShadowToast.getTextOfLatestToast() == "网络请求超时,请重试." }
    }
}
