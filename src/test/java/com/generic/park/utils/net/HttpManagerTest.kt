/*
 * Checks the app's HttpManager.post against TestServer, which @Before starts for each test. The
 * checks cover file uploads, the sign over sorted URL-encoded parameters, the user fields
 * NetParamsUtils adds, and failures reaching the callback. It then checks the second stack in
 * com.generic.manager and com.generic.encrypt working beside it. Each stack's
 * NetParamsUtils.init() is called just before that stack's request, since the two take turns
 * within one test. Configs.URL and AccountManager.info are process-wide and are changed here
 * without being restored.
 */
package com.generic.park.utils.net

import com.generic.park.JNICall
import com.generic.park.TestServer
import com.generic.park.const_.Configs
import com.generic.park.m.account.AccountManager
import com.generic.park.m.topic.CommentBean
import com.google.gson.Gson
import com.generic.network.OKHttpHelper
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URL
import java.net.URLEncoder
import java.util.TreeMap
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HttpManagerTest {
    @Before
    fun setUp() {
        TestServer.start()
    }

    /**
     * A TreeMap keeps keys sorted, which is the order the sign test recomputes the signature in.
     */
    private fun map(vararg kv: Pair<String, String>) = TreeMap(mapOf(*kv))

    private fun image(name: String, bytes: ByteArray) =
        File.createTempFile("img", name).apply { writeBytes(bytes) }

    @Test
    fun oneFileGoesAsIconAndComesBackByUrl() {
        TestServer.signUp()
        val png = byteArrayOf(1, 2, 3, 4)
        // These are four arbitrary bytes, not a real PNG. The check is that the file fetched from
        // the returned Icon URL matches them byte for byte.
        val r = TestServer.call { HttpManager.post(map("api" to "apiUserIcon"), image(".png", png), it) }
        assertTrue(r.msg, r.isOk)
        val icon = JsonParser.parseString(r.data).asJsonObject["Icon"].asString
        assertArrayEquals(png, URL(icon).readBytes())
    }

    @Test
    fun severalFilesGoAsP1ToPn() {
        TestServer.signUp()
        val files = mutableListOf(image(".jpg", byteArrayOf(7)), image(".png", byteArrayOf(8, 9)))
        val args = map("api" to "apiSubjectAdd", "subject_tags" to "游戏", "subject_title" to "t", "subject_comment" to "c")
        val id = JsonParser.parseString(TestServer.call { HttpManager.post(args, files, it) }.data).asJsonObject["ID"].asString
        val list = TestServer.call { HttpManager.post(map("api" to "apiSubjectCommentList", "subject_id" to id), it) }
        val first = Gson().fromJson(list.data, Array<CommentBean>::class.java)[0]
        // Files come back in list order: the first as pic1, the second as pic2.
        assertArrayEquals(byteArrayOf(7), URL(first.pic1).readBytes())
        assertArrayEquals(byteArrayOf(8, 9), URL(first.pic2).readBytes())
    }

    @Test
    fun signCoversSortedUrlEncodedParamsAndValuesTravelRaw() {
        TestServer.signUp()
        // Space, *, + and & all change under URL encoding, yet the server must store the value
        // exactly as sent.
        val args = map("api" to "apiUserNick", "nickname" to "a b*+&c")
        val r = TestServer.call { HttpManager.post(args, it) }
        assertEquals("a b*+&c", JsonParser.parseString(r.data).asJsonObject["Nickname"].asString)
        // Rebuilds the signed text from the map post filled in, leaving out sign and keeping key
        // order. URLEncoder turns a b*+&c into a+b*%2B%26c and leaves * alone, so the replace
        // gives a+b%2A%2B%26c.
        val signed = args.filterKeys { it != "sign" }.entries.joinToString("&") {
            it.key + "=" + URLEncoder.encode(it.value, "UTF-8").replace("*", "%2A")
        }
        // The sign is the MD5 of that text with JNICall.sign appended.
        assertEquals(MD5Utils.encode(signed + JNICall.sign), args["sign"])
    }

    @Test
    fun userParamsAreAddedExceptForSignInUpAndAuth() {
        val info = TestServer.signUp()
        for (api in listOf("apiUserSignIn", "apiUserSignUp", "apiUserSignInAuth")) {
            val args = map("api" to api).also { NetParamsUtils.getAesParams(it) }
            // The three sign-in and sign-up calls go out without a token but still carry tgid.
            assertFalse(api, args.containsKey("token"))
            assertEquals(ChannelManager.tgid, args["tgid"])
        }
        val args = map("api" to "apiMessage").also { NetParamsUtils.getAesParams(it) }
        assertEquals(listOf(info.uid.toString(), info.username, info.token), listOf(args["uid"], args["username"], args["token"]))
    }

    @Test
    fun refusalsAndHttpFailuresReachTheCallbackAsFailures() {
        AccountManager.info.value = null
        val refused = TestServer.call { HttpManager.post(map("api" to "apiFeedback", "content" to "x"), it) }
        assertEquals(TestServer.Result(false, "请先登录", ""), refused)
        val base = Configs.URL.substringBefore("/api")
        // Binds a free loopback port and closes it when use ends, so the URL names a port where
        // nothing is listening.
        val closed = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { "http://${it.inetAddress.hostAddress}:${it.localPort}/" }
        // HTTP 404, a body that is not JSON, no server
        for (url in listOf("$base/img/none.png", "$base/img/ph-x.png", closed)) {
            Configs.URL = url
            assertFalse(url, TestServer.call { HttpManager.post(map("api" to "apiTagList"), it) }.isOk)
        }
    }

    @Test
    fun bothStacksWorkSideBySide() {
        com.generic.encrypt.NetParamsUtils.init()
        val shared = TestServer.call { com.generic.manager.HttpManager.post(map("api" to "apiTagList"), it) }
        NetParamsUtils.init()
        val park = TestServer.call { HttpManager.post(map("api" to "apiTagList"), it) }
        com.generic.encrypt.NetParamsUtils.init()
        val sharedAgain = TestServer.call { com.generic.manager.HttpManager.post(map("api" to "apiTagList"), it) }
        assertTrue(shared.isOk && park.isOk && sharedAgain.isOk)
        assertEquals(park.data, shared.data)
    }

    @Test
    fun sharedStackNamesItsChannelAndItsGetsCarryTheirFieldsAndReportFailures() {
        val args = map("api" to "apiTagList").also { com.generic.encrypt.NetParamsUtils.getAesParams(it) }
        assertEquals("yyb", args["channelName"])
        val query = AtomicReference<String>()
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            // Records each request's query, then answers 500; -1 means no response body.
            createContext("/") { query.set(it.requestURI.query); it.sendResponseHeaders(500, -1); it.close() }
            start()
        }
        val url = "http://${server.address.address.hostAddress}:${server.address.port}/get"
        // HTTP 500, then no server
        assertFalse(TestServer.call { com.generic.manager.HttpManager.get(url, map("api" to "apiTagList"), it) }.isOk)
        // The parameters travel as exactly two query fields, data then aes, with aes carrying the
        // stack's aesToken.
        assertEquals(listOf("data", "aes"), query.get().split("&").map { it.substringBefore("=") })
        assertEquals(com.generic.encrypt.NetParamsUtils.aesToken, query.get().substringAfter("&aes="))
        // syncGet must report failure both for the 500 reply and, once the server is stopped, for
        // a refused connection.
        assertFalse(TestServer.call { OKHttpHelper.syncGet(url, "x", it) }.isOk)
        server.stop(0)
        assertFalse(TestServer.call { OKHttpHelper.syncGet(url, "x", it) }.isOk)
    }
}
