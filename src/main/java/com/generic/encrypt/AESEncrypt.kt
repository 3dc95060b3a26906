package com.generic.encrypt

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * AES/ECB/PKCS5Padding with the 16-character random key; encrypt gives Base64 text. Each stack
 * keeps its own instance (getInstance here, park.utils.net.AESEncrypt there), so each one's key
 * stays the one its aes token carries.
 */
class AESEncrypt {
    private var key = ""

    fun setRandomKey(key: String) {
        this.key = key
    }

    fun encrypt(raw: String): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"))
        return String(Base64.encodeBase64(cipher.doFinal(raw.toByteArray())))
    }

    companion object {
        private val instance = AESEncrypt()
        fun getInstance() = instance
    }
}
