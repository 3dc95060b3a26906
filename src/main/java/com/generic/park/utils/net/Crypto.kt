package com.generic.park.utils.net

/** The crypto helpers are com.generic.encrypt's; only the AES key holder is park's own. */
typealias RSAUtil = com.generic.encrypt.RSAUtil
typealias RandomUtil = com.generic.encrypt.RandomUtil
typealias Base64 = com.generic.encrypt.Base64
typealias MD5Utils = com.generic.encrypt.MD5Utils

object AESEncrypt {
    private val instance = com.generic.encrypt.AESEncrypt()
    fun getInstance() = instance
}
