package com.generic.park

import android.os.Looper
import com.generic.park.const_.Configs
import com.generic.park.m.account.AccountInfo
import com.generic.park.m.account.AccountManager
import com.generic.park.utils.net.HttpCallback
import com.generic.park.vm.AccountVM
import com.generic.stub.StubServer
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/**
 * Test support: the stand-in server (stubs/server) and waiting for async results.
 * - start(): String - starts the server once per JVM on 127.0.0.1 (a free port), points the
 *   app's settings at it (park Configs.URL and network Configs.URL) and returns its base URL.
 * - await { condition } - idles the main looper until condition() is true; fails after 10 s.
 * - call { cb -> HttpManager.post(map, cb) }: Result - runs the request and waits for its callback.
 * - signUp(): AccountInfo - registers a fresh user through AccountVM and waits until
 *   AccountManager.info holds it (signed in).
 */
object TestServer {
    data class Result(val isOk: Boolean, val msg: String, val data: String)

    fun start(): String {
        val base = synchronized(System::class.java) {
            System.getProperty("stub.server") ?: StubServer.start(0).also { System.setProperty("stub.server", it) }
        }
        Configs.URL = "$base/api/v1/user"
        com.generic.network.config.Configs.URL = Configs.URL
        return base
    }

    fun await(condition: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out waiting")
    }

    fun call(send: (HttpCallback) -> Unit): Result {
        val result = AtomicReference<Result>()
        send(object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String, data: String) = result.set(Result(isOk, msg, data))
        })
        await { result.get() != null }
        return result.get()
    }

    fun signUp(): AccountInfo {
        start()
        AccountManager.info.value = null
        AccountVM().register("u" + UUID.randomUUID().toString().take(12), "secret123")
        await { AccountManager.isLogin() }
        return AccountManager.info.value!!
    }
}
