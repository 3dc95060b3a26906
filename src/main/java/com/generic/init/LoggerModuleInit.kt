/*
 * Initializes the logging layer through LoggerProxy in the later hook only. The early hook is a
 * no-op, and both return false.
 */
package com.generic.init

import android.app.Application
import android.util.Log
import com.generic.log.LoggerProxy

/**
 * 日志模块初始化
 */
class LoggerModuleInit : IModuleInit {

    private val tag = "sampleapp"

    override fun onInitAhead(application: Application) = false
    override fun onInitLow(application: Application): Boolean {
        LoggerProxy.init()
        Log.e(tag, "日志层 Log 模块 初始化 -- onInitLow")
        return false
    }
}
