/*
 * Loads the native library on first use of the object; init() must run before any of the four
 * lateinit fields is read, since reading one earlier throws.
 */
package com.generic.park

import com.generic.park.utils.net.Base64
import com.generic.park.utils.net.RSAUtil
import com.generic.park.utils.net.RandomUtil

object JNICall {
    init {
        System.loadLibrary("native-constant")
    }

    lateinit var pub: String
    lateinit var sign: String
    lateinit var aesKey: String
    lateinit var aesToken: String

    fun init(){
        pub = getPublicKey()
        sign = getSignKey()
        aesKey = RandomUtil.getRandom(16)
        // aesToken is aesKey encrypted with the native public key, Base64-encoded and then turned
        // back into a UTF-8 string.
        aesToken = Base64.encodeBase64(
            RSAUtil.encryptByPublic(aesKey, pub).toByteArray()
        ).toString(Charsets.UTF_8)
    }

    external fun getPublicKey(): String

    external fun getSignKey(): String
}
