package com.generic.encrypt

import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

object RSAUtil {
    /**
     * RSA/ECB/PKCS1Padding with an X.509 public key given as Base64; the result is Base64 text.
     */
    fun encryptByPublic(data: String, publicKey: String): String {
        val spec = X509EncodedKeySpec(java.util.Base64.getMimeDecoder().decode(publicKey))
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(spec))
        return String(Base64.encodeBase64(cipher.doFinal(data.toByteArray())))
    }
}
