/*
 * Singleton key-value store front that passes every set, get and remove call to the KeyValueProxy
 * from getProxy(). Writes and removals are dropped silently when there is no proxy, and reads then
 * fall back to the caller's default instead of failing.
 */
package com.generic.manager

import android.os.Parcelable

import com.generic.proxy.KeyValueProxy

object KeyValueManager : BaseManager<KeyValueProxy>(), KeyValueProxy {

    override fun setInt(key: String, value: Int) {
        // With no proxy the value is not stored, and a later getInt returns its default.
        getProxy()?.setInt(key, value)
    }

    override fun setLong(key: String, value: Long) {
        getProxy()?.setLong(key, value)
    }

    override fun setFloat(key: String, value: Float) {
        getProxy()?.setFloat(key, value)
    }

    override fun setDouble(key: String, value: Double) {
        getProxy()?.setDouble(key, value)
    }

    override fun setBoolean(key: String, value: Boolean) {
        getProxy()?.setBoolean(key, value)
    }

    override fun setString(key: String, value: String) {
        getProxy()?.setString(key, value)
    }

    override fun setBytes(key: String, value: ByteArray) {
        getProxy()?.setBytes(key, value)
    }

    override fun getInt(key: String, value: Int): Int {
        // The default is both given to the proxy and used by the elvis operator when getProxy() is
        // null; for example, getInt("k", 5) returns 5 without a proxy.
        return getProxy()?.getInt(key, value) ?: value
    }

    override fun getLong(key: String, value: Long): Long {
        return getProxy()?.getLong(key, value) ?: value
    }

    override fun getFloat(key: String, value: Float): Float {
        return getProxy()?.getFloat(key, value) ?: value
    }

    override fun getDouble(key: String, value: Double): Double {
        return getProxy()?.getDouble(key, value) ?: value
    }

    override fun getBoolean(key: String, value: Boolean): Boolean {
        return getProxy()?.getBoolean(key, value) ?: value
    }

    override fun getString(key: String, value: String): String {
        return getProxy()?.getString(key, value) ?: value
    }

    override fun getBytes(key: String, value: ByteArray): ByteArray {
        // Without a proxy the caller's own array object is returned, so changing it alters the
        // caller's default.
        return getProxy()?.getBytes(key, value) ?: value
    }

    override fun <T : Parcelable> setObj(key: String, value: T) {
        getProxy()?.setObj(key, value)
    }

    override fun <T : Parcelable> getObj(key: String, type: Class<T>): T? {
        // Unlike the overload below, this one has no default and returns null when there is no
        // proxy.
        return getProxy()?.getObj(key, type)
    }

    override fun <T : Parcelable> getObj(key: String, value: T): T {
        return getProxy()?.getObj(key, value) ?: value
    }

    override fun remove(key: String) {
        getProxy()?.remove(key)
    }

    override fun remove(key: Array<String>) {
        getProxy()?.remove(key)
    }

}
