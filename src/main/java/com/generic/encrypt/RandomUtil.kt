package com.generic.encrypt

import java.security.SecureRandom

object RandomUtil {
    private const val CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    private val random = SecureRandom()

    /** length random letters and digits */
    fun getRandom(length: Int): String =
        String(CharArray(length) { CHARS[random.nextInt(CHARS.length)] })
}
