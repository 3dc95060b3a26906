/*
 * Starts the MMKV-backed key-value store in the early hook and logs it. The later hook does
 * nothing, and both return false.
 */
package com.generic.init

import android.app.Application
import android.util.Log
import com.generic.kv.MMKVProxy

/**
 * 缓存模块初始化
 */
class KeyValueModuleInit : IModuleInit {

    private val tag = "sampleapp"

    override fun onInitAhead(application: Application): Boolean {
        MMKVProxy.init(application)
        Log.e(tag, "缓存层 - 初始化 - onInitAhead")
        return false
    }

    override fun onInitLow(application: Application): Boolean {
        return false
    }
}
