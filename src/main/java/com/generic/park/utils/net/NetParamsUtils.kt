/*
 * Builds encrypted request payloads. A parameter map gets channel and device fields, account
 * fields for most APIs, and an MD5 sign; it is then flattened to a sorted key=value string,
 * AES-encrypted and Base64-encoded. init must run before any encryption because it loads the AES
 * key from JNICall into the shared AESEncrypt instance. getAesEncryptedString runs the same
 * encrypt-then-encode step on an arbitrary string.
 */
package com.generic.park.utils.net

import android.text.TextUtils
import com.generic.park.JNICall
import com.generic.park.m.account.AccountManager
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.TreeMap

/**
 * @Desc: 网络参数处理
 */
object NetParamsUtils {

    fun init() {
        AESEncrypt.getInstance().setRandomKey(JNICall.aesKey)
    }

    /**
     * Sign is MD5 over the sorted "key=value" string plus the JNICall.sign suffix. TreeMap
     * order makes it independent of insertion order. Example: {b:"x y", a:"*"} gives "a=%2A&b=x+y"
     * before the suffix.
     */
    private fun getSignKey(paramsRaw: Map<String, String?>): String? {
        val params: TreeMap<String, String> = TreeMap()
        for (key: String in paramsRaw.keys) {
            val valueTmp = paramsRaw[key]
            try {
                // Null or empty values are signed as an empty value rather than dropped, so the
                // key still appears in the signed string.
                if (!TextUtils.isEmpty(valueTmp)) {
                    val value = URLEncoder.encode(valueTmp, "UTF-8")
                        .replace("*", "%2A")
                    params.put(key, value)
                } else {
                    params.put(key, "")
                }
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
        }
        val sb: String = map2String(params).plus(JNICall.sign)
        return MD5Utils.encode(sb)
    }

    /**
     * Joins entries as &key=value in the TreeMap's key order and strips the leading ampersand; the
     * map must hold at least one entry or substring(1) throws on the empty string.
     */
    private fun map2String(map: TreeMap<String, String>): String {
        val keys: Set<String> = map.keys
        val keyValue = StringBuilder()
        for (key: String in keys) {
            keyValue.append("&")
                .append(key)
                .append("=")
                .append(map[key])
        }
        return keyValue
            .toString()
            .substring(1)
    }

    /**
     * Adds the global fields to the caller's map in place, so the passed map ends up holding them
     * and the sign too; unlike signing, values here are joined unencoded.
     */
    fun getAesParams(params: TreeMap<String, String>): String? {
        var secret = ""
        val mapParams: TreeMap<String, String> = addGlobalParams(params)
        val string = map2String(mapParams)
        try {
            secret = AESEncrypt.getInstance()
                .encrypt(string)
        } catch (e: Exception) {
            e.printStackTrace()
            // Encryption failure yields an empty string.
            return secret
        }
        try {
            // The ciphertext string is Base64-encoded again from its UTF-8 bytes; if that step
            // fails, the plain ciphertext is returned instead.
            val bytes = secret.toByteArray(Charsets.UTF_8)
            val base64 = Base64.encodeBase64(bytes)
            return String((base64!!), Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return secret
    }

    fun getAesEncryptedString(raw: String): String {
        var secret = ""
        try {
            secret = AESEncrypt.getInstance()
                .encrypt(raw)
        } catch (e: Exception) {
            e.printStackTrace()
            return secret
        }
        try {
            val bytes = secret.toByteArray(Charsets.UTF_8)
            val base64 = Base64.encodeBase64(bytes)
            return String((base64!!), Charsets.UTF_8)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return secret
    }

    private fun addGlobalParams(params: TreeMap<String, String>): TreeMap<String, String> {
        params["tgid"] = ChannelManager.tgid
        //channel
        params["channelId"] = ChannelManager.channelId
        params["channelName"] = ChannelManager.channelName
        //device
        params["oaid"] = ChannelManager.oaid
        params["imei1"] = ChannelManager.imei1
        params["imei2"] = ChannelManager.imei2
        params["mac"] = ChannelManager.mac
        params["googleid"] = ChannelManager.googleId
        params["androidid"] = ChannelManager.androidId
        params["pushid"] = ChannelManager.pushId
        params["uuid"] = ChannelManager.uuid
        //user，登录和注册接口不需要uid、username和token，其他接口传
        if ((params["api"] != "apiUserSignIn") && (params["api"] != "apiUserSignUp") && (params["api"] != "apiUserSignInAuth")) {
            params["uid"] = AccountManager.getUserId()
            params["username"] = AccountManager.getUserName()
            params["token"] = AccountManager.getUserToken()
        }
        // The sign covers every field added so far, including api, but not itself, since it is
        // inserted afterward; any later change to a field invalidates it.
        val sign = this.getSignKey(params) ?: ""
        params["sign"] = sign
        return params
    }
}
