package com.generic.park

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Another instrumentation config, so Robolectric runs this class in a sandbox (class loader) of
 * its own beside the other tests' one: the native keys stand-in must load there too.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.generic.park.m.tag"])
class NativeKeysTest {
    @Test
    fun nativeKeysAreTheStandInServersAndRequestsGetThrough() {
        assertEquals(File("stubs/keys/public.txt").readText().trim(), JNICall.pub)
        assertEquals(File("stubs/keys/sign.txt").readText().trim(), JNICall.sign)
        TestServer.start()
        assertTrue(TestServer.call { com.generic.park.utils.net.HttpManager.post(java.util.TreeMap(mapOf("api" to "apiInit")), it) }.isOk)
    }
}
