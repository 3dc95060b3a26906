package com.generic.base

import android.content.ContentProvider
import android.content.pm.PackageManager
import com.alibaba.android.arouter.launcher.ARouter
import com.generic.network.OKHttpHelper
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import java.nio.file.StandardCopyOption.ATOMIC_MOVE
import okhttp3.OkHttpClient
import org.robolectric.Robolectric

/**
 * Robolectric makes this instead of App (it looks for "Test" + the application's class name).
 * Before App starts, it does what a device's process start does and undoes what a device's one
 * process per app never repeats.
 * A JVM loads one native library file into one class loader only, and every Robolectric sandbox
 * has its own; so before App starts JNICall, the link libnative-constant.so on java.library.path
 * (see stubs/native/build.sh) is pointed at a fresh copy of the native keys stand-in, once per
 * sandbox, and JNICall's own System.loadLibrary loads that copy.
 */
class TestApp : App() {
    override fun onCreate() {
        nativeKeys
        // Calls an earlier test left running log from OkHttp's threads while this application's
        // start adds Logger's adapters (a device's new process has none): let them finish first.
        val calls = OKHttpHelper::class.java.getDeclaredField("client").apply { isAccessible = true }.get(OKHttpHelper) as OkHttpClient
        val end = System.currentTimeMillis() + 10_000
        while (calls.dispatcher.runningCallsCount() > 0 && System.currentTimeMillis() < end) Thread.sleep(10)
        // ARouter keeps the first application it was started with; each test has a new one.
        ARouter.openDebug()
        runCatching { ARouter.getInstance().destroy() }
        // A device creates the manifest's content providers (the crash library's and utilcode's
        // start themselves there) before Application.onCreate; Robolectric does not. The crash
        // library installs its handler only once per JVM, into a new process's.
        Thread.setDefaultUncaughtExceptionHandler(null)
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers
            ?.filter { it.name.startsWith("cat.") || it.name.startsWith("com.blankj.") }
            ?.forEach { Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it) }
        super.onCreate()
    }

    companion object {
        private val nativeKeys = run {
            val name = System.mapLibraryName("native-constant")
            val link = System.getProperty("java.library.path").split(File.pathSeparator)
                .map { Paths.get(it, name) }.firstOrNull { Files.isSymbolicLink(it) } ?: return@run
            val copy = Files.createTempFile(link.parent, "native-constant-", ".so")
            Files.copy(link.resolveSibling("native-constant.so.0"), copy, java.nio.file.StandardCopyOption.REPLACE_EXISTING)
            val next = Files.createSymbolicLink(link.resolveSibling("${copy.fileName}.link"), copy.fileName)
            Files.move(next, link, ATOMIC_MOVE)
        }
    }
}
