package com.generic.encrypt

object Base64 {
    /** Standard Base64 (no line breaks) */
    fun encodeBase64(bytes: ByteArray): ByteArray = java.util.Base64.getEncoder().encode(bytes)
}
