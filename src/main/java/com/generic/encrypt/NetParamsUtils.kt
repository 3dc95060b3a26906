/*
 * Builds encrypted, signed request payloads. When the object is first accessed, it makes a key
 * with RandomUtil.getRandom(16), RSA-encrypts it with RSAEncrypt.pub and Base64-encodes the result
 * into aesToken. init() passes the same key to the AESEncrypt singleton, so it should run before
 * encrypting. getAesParams adds channel and device fields, and user credentials for calls other
 * than sign-in and sign-up. It then signs the sorted, URL-encoded parameters with MD5 and signKey,
 * joins the raw values with "&", AES-encrypts that string and Base64-encodes it.
 */
package com.generic.encrypt

import android.text.TextUtils

import com.generic.manager.AccountManager
import com.generic.manager.ChannelManager

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.TreeMap

object NetParamsUtils {
    //api网络加密appSecret
    private const val signKey = "SIGN_KEY_PLACEHOLDER"

    //加密转换
    val aesToken: String

    private var aesKey: String

    /**
     * Runs only once per process, so aesKey and aesToken stay paired for as long as the object
     * lives.
     */
    init {
        //设置随机密钥
        aesKey = RandomUtil.getRandom(16)
        //将aeskey使用rsa加密一次
        val encodeAesKey: String = RSAUtil.encryptByPublic(aesKey, RSAEncrypt.pub)
        //base64一次
        aesToken = String(Base64.encodeBase64(encodeAesKey.toByteArray()))
    }

    fun init() {
        // Gives aesKey to the AESEncrypt singleton so the key used for encrypting matches the one
        // wrapped in aesToken.
        AESEncrypt.getInstance().setRandomKey(aesKey)
    }

    /**请求签名*/
    private fun getSignKey(params: MutableMap<String, String>): String {
        // TreeMap sorts by key, so the signature input follows ascending key order whatever the
        // insertion order was; for example, "api" comes before "uid".
        val map = TreeMap<String, String>()
        for (key in params.keys) {
            var value = params[key]
            try {
                if (!TextUtils.isEmpty(value)) {
                    // URLEncoder turns spaces into "+" but leaves "*" untouched, so "*" is
                    // replaced afterward; for example, "a b*" becomes "a+b%2A".
                    value = URLEncoder.encode(value, "UTF-8")
                    //encode后特殊转换
                    value = value.replace("*", "%2A")
                    map[key] = value
                } else {
                    // A null or empty value still takes part in the signature, as "key=".
                    map[key] = ""
                }
            } catch (e: UnsupportedEncodingException) {
                // If encoding throws, that key is left out of the signature input.
                e.printStackTrace()
            }
        }
        // signKey is appended to the joined pairs before hashing; for example, the input is
        // "a=1&b=2" followed by signKey.
        return MD5Utils.encode(map2String(map) + signKey)
    }

    /**map转字符串*/
    private fun map2String(map: TreeMap<String, String>): String {
        val keyset = map.keys
        val builder = StringBuilder()
        for (key in keyset) {
            builder.append("&" + key + "=" + map[key])
        }
        // Each pair is prefixed with "&", and substring(1) drops the first one; for an empty map,
        // substring(1) on "" throws.
        return builder.toString().substring(1)
    }

    /**获取接口加密*/
    fun getAesParams(params: TreeMap<String, String>): String {
        // Changes the caller's map in place by adding the global fields and "sign" to it.
        val addMap = addGlobalParams(params)
        val dataStr = map2String(addMap)
        var aesParamsString: String? = ""
        //aes加密
        try {
            // If encryption throws, the empty starting string is returned; if only the Base64 step
            // fails, the unencoded cipher text is returned.
            aesParamsString = AESEncrypt.getInstance().encrypt(dataStr)
            try {
                aesParamsString = String(Base64.encodeBase64(aesParamsString.toByteArray()))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return aesParamsString.toString()
    }

    /**获取aes加密字符串*/
    fun getAesEncryptedString(raw: String): String {
        // Uses the same encrypt-then-Base64 steps and the same failure results as getAesParams,
        // but on the raw string, with no global fields and no signature.
        var aesParamsString: String? = ""
        //aes加密
        try {
            aesParamsString = AESEncrypt.getInstance().encrypt(raw)
            try {
                aesParamsString = String(Base64.encodeBase64(aesParamsString.toByteArray()))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return aesParamsString.toString()
    }

    /**把公共参数添加到params*/
    private fun addGlobalParams(params: TreeMap<String, String>): TreeMap<String, String> {
        params["tgid"] = ChannelManager.getTgid()
        params["channelId"] = ChannelManager.getChannelId()
        params["channelName"] = ChannelManager.getChannelName()
        params["oaid"] = ChannelManager.getOaid()
        params["imei1"] = ChannelManager.getImei1()
        params["imei2"] = ChannelManager.getImei2()
        params["mac"] = ChannelManager.getMac()
        params["googleid"] = ChannelManager.getGoogleId()
        params["androidid"] = ChannelManager.getAndroidId()
        params["pushid"] = ChannelManager.getPushId()
        params["uuid"] = ChannelManager.getUuid()
        //除用户登录注册相关的接口其他接口加上用户信息
        if ("apiUserSignIn" != params["api"] && "apiUserSignUp" != params["api"] && "apiUserSignInAuth" != params["api"]) {
            // apiUserSignIn, apiUserSignUp and apiUserSignInAuth get no credentials; any other
            // "api" value, or no value at all, gets uid, username and token.
            params["uid"] = AccountManager.getUserId()
            params["username"] = AccountManager.getUserName()
            params["token"] = AccountManager.getUserToken()
        }
        // Signing comes after every other field is added so that all of them are covered; "sign"
        // is added only afterward, so it is not part of its own input.
        val sign = getSignKey(params)
        params["sign"] = sign
        return params
    }
}
