/*
 * Initializes the networking layer through OkHttpProxy in the later hook only. The early hook does
 * nothing, and both hooks return false.
 */
package com.generic.init

import android.app.Application
import android.util.Log
import com.generic.network.OkHttpProxy

/**
 * 初始化 网络 模块配置
 */
class NetworkModuleInit : IModuleInit {

    private val tag = "sampleapp"

    override fun onInitAhead(application: Application) = false
    override fun onInitLow(application: Application): Boolean {
        OkHttpProxy.init()
        Log.e(tag, "Network 模块 初始化 -- onInitLow")
        return false
    }
}
