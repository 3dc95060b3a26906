/*
 * Declares typed key-value storage: a setter for each primitive type, strings, bytes and
 * Parcelable objects, matching getters that take a fallback value, and removal by one key or
 * several.
 */
package com.generic.proxy

import android.os.Parcelable

/**
 * Key-value storage as KeyValueManager forwards it: each getter takes the value to return when the
 * key is absent.
 */
interface KeyValueProxy : BaseProxy {
    fun setInt(key: String, value: Int)
    fun setLong(key: String, value: Long)
    fun setFloat(key: String, value: Float)
    fun setDouble(key: String, value: Double)
    fun setBoolean(key: String, value: Boolean)
    fun setString(key: String, value: String)
    fun setBytes(key: String, value: ByteArray)
    fun getInt(key: String, value: Int): Int
    fun getLong(key: String, value: Long): Long
    fun getFloat(key: String, value: Float): Float
    fun getDouble(key: String, value: Double): Double
    fun getBoolean(key: String, value: Boolean): Boolean
    fun getString(key: String, value: String): String
    fun getBytes(key: String, value: ByteArray): ByteArray
    fun <T : Parcelable> setObj(key: String, value: T)
    /**
     * The result is nullable, unlike the overload below, which takes a fallback value instead of a
     * class.
     */
    fun <T : Parcelable> getObj(key: String, type: Class<T>): T?
    fun <T : Parcelable> getObj(key: String, value: T): T
    fun remove(key: String)
    /**
     * Removes each listed key.
     */
    fun remove(key: Array<String>)
}
