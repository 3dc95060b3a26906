/*
 * Base-layer setup for the app. The early hook installs the crash handler configuration, starts
 * ARouter and sets the default load-more view for the list adapter library. The later hook only
 * logs. Both hooks return false. The crash configuration sends uncaught crashes to ErrorActivity
 * and restarts through RestartActivity. Events from the error screen go through CrashEventListener
 * to LogManager.
 */
package com.generic.init

import android.app.Application
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.chad.library.adapter.base.module.LoadMoreModuleConfig
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import cat.ereza.customactivityoncrash.config.CaocConfig
import com.generic.manager.LogManager
import com.generic.ui.ErrorActivity
import com.generic.ui.RestartActivity

open class BaseModuleInit : IModuleInit {

    private val tag = "sampleapp"

    override fun onInitAhead(application: Application): Boolean {
        initCrash()
        ARouter.init(application)

        // A process-wide default, so adapters that use load-more and set no view of their own show
        // the simple load-more view.
        LoadMoreModuleConfig.defLoadMoreView = SimpleLoadMoreView()
        Log.e(tag, "基础层初始化 -- onInitAhead")
        return false
    }

    override fun onInitLow(application: Application): Boolean {
        Log.e(tag, "基础层初始化 -- onInitLow")
        return false
    }

    /**
     * 注册全局捕获错误的回调事件
     *
     */
    private fun initCrash() {
        // In silent background mode a crash while the app is in the background shows no error
        // screen. A second crash within 2000 ms of the previous one does not relaunch the error
        // screen.
        CaocConfig.Builder.create()
            .backgroundMode(CaocConfig.BACKGROUND_MODE_SILENT)
            .enabled(true)
            .showErrorDetails(true)
            .showRestartButton(true)
            .trackActivities(true)
            .minTimeBetweenCrashesMs(2000)
            .restartActivity(RestartActivity::class.java)
            .errorActivity(ErrorActivity::class.java)
            .eventListener(CrashEventListener())
            .apply()
    }

    /**
     * The crash library refuses anonymous and inner listeners (it serializes the listener into the
     * error screen's intent), so this one is a nested class.
     */
    class CrashEventListener : CustomActivityOnCrash.EventListener {
        override fun onRestartAppFromErrorActivity() {
            LogManager.logWTF("Crash --- RestartAppFromErrorActivity")
        }

        override fun onCloseAppFromErrorActivity() {
            LogManager.logWTF("Crash --- onCloseAppFromErrorActivity")
        }

        override fun onLaunchErrorActivity() {
            LogManager.logWTF("Crash --- onLaunchErrorActivity")
        }
    }
}
