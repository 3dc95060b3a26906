/*
 * Implements the key-value storage contract on top of one default MMKV instance. init must run
 * first: it initializes the MMKV library, limits its logging to errors, registers this object with
 * KeyValueManager, then opens the default store. Any get or set before that throws, because the
 * lateinit instance is still unset. Each typed setter and getter forwards to the matching MMKV
 * encode or decode call. A getter's second argument is the fallback returned when the key is
 * absent.
 */
package com.generic.kv

import android.app.Application
import android.os.Parcelable
import com.generic.manager.KeyValueManager
import com.generic.proxy.KeyValueProxy
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel

/**
 *  腾讯 MMKV 代理类
 */
object MMKVProxy : KeyValueProxy {

  /**
   * Assigned only in init; reading it before then throws UninitializedPropertyAccessException.
   */
  private lateinit var mmkv: MMKV

  fun init(application: Application) {

      MMKV.initialize(application)

      MMKV.setLogLevel(MMKVLogLevel.LevelError)

      KeyValueManager.register(this)

      mmkv = MMKV.defaultMMKV()
  }

  override fun setInt(key: String, value: Int) {
    mmkv.encode(key, value)
  }

  override fun setLong(key: String, value: Long) {
    mmkv.encode(key, value)
  }

  override fun setFloat(key: String, value: Float) {
    mmkv.encode(key, value)
  }

  override fun setDouble(key: String, value: Double) {
    mmkv.encode(key, value)
  }

  override fun setBoolean(key: String, value: Boolean) {
    mmkv.encode(key, value)
  }

  override fun setString(key: String, value: String) {
    mmkv.encode(key, value)
  }

  override fun setBytes(key: String, value: ByteArray) {
    mmkv.encode(key, value)
  }

  override fun getInt(key: String, value: Int): Int {
    return mmkv.decodeInt(key, value)
  }

  override fun getLong(key: String, value: Long): Long {
    return mmkv.decodeLong(key, value)
  }

  override fun getFloat(key: String, value: Float): Float {
    return mmkv.decodeFloat(key, value)
  }

  override fun getDouble(key: String, value: Double): Double {
    return mmkv.decodeDouble(key, value)
  }

  override fun getBoolean(key: String, value: Boolean): Boolean {
    return mmkv.decodeBool(key, value)
  }

  override fun getString(key: String, value: String): String {
    return mmkv.decodeString(key, value)
  }

  override fun getBytes(key: String, value: ByteArray): ByteArray {
    return mmkv.decodeBytes(key, value)
  }

  override fun <T : Parcelable> setObj(key: String, value: T) {
    mmkv.encode(key, value)
  }

  override fun <T : Parcelable> getObj(key: String, type: Class<T>): T {
    return mmkv.decodeParcelable(key, type)
  }

  /**
   * Uses the runtime class of the passed value both to decode and as the default. A null result is
   * turned into a TypeCastException instead of being returned.
   */
  override fun <T : Parcelable> getObj(key: String, value: T): T {
      return mmkv.decodeParcelable(key, value.javaClass, value)
          ?: throw TypeCastException("null cannot be cast to non-null type T")
  }


  override fun remove(key: String) {
    mmkv.remove(key)
  }

  /**
   * Removes every listed key in a single MMKV call.
   */
  override fun remove(key: Array<String>) {
    mmkv.removeValuesForKeys(key)
  }
}
