/*
 * Wraps key-value storage: strings, ints, longs and booleans go to the default MMKV instance, and
 * generic objects go to Hawk. MMKV is initialized with App.instance on the first access to mMMKV.
 */
package com.generic.park.utils

import com.generic.base.App
import com.orhanobut.hawk.Hawk
import com.tencent.mmkv.MMKV

object KV {
    private val mMMKV: MMKV by lazy {
        MMKV.initialize(App.instance)
        MMKV.defaultMMKV()
    }

    fun set(k: String, v: String) {
        mMMKV.encode(k, v)
    }

    /**
     * A null result from MMKV becomes an empty string rather than dv.
     */
    fun getS(k: String, dv: String = ""): String = mMMKV.getString(k, dv) ?: ""

    fun set(k: String, v: Int) {
        mMMKV.encode(k, v)
    }

    fun getI(k: String, dv: Int = 0): Int = mMMKV.getInt(k, dv)

    fun set(k: String, v: Long) {
        mMMKV.encode(k, v)
    }

    fun getL(k: String, dv: Long = 0L): Long = mMMKV.getLong(k, dv)

    fun set(k: String, v: Boolean) {
        mMMKV.encode(k, v)
    }

    fun getB(k: String, dv: Boolean = false): Boolean = mMMKV.getBoolean(k, dv)

    // Objects are kept in Hawk, plain values in MMKV
    fun <T> getObj(k: String): T = Hawk.get(k)

    fun <T> setObj(k: String, v: T) {
        Hawk.put(k, v)
    }

    /**
     * Deletes from both stores, so callers need not know which store held the key.
     */
    fun remove(key: String) {
        mMMKV.removeValueForKey(key)
        Hawk.delete(key)
    }

    fun removes(key: Array<String>) {
        mMMKV.removeValuesForKeys(key)
        // map is used only for its side effect of deleting each key from Hawk one at a time.
        key.map { Hawk.delete(it) }
    }
}
