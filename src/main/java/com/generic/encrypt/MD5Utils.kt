package com.generic.encrypt

import java.security.MessageDigest

object MD5Utils {
    /** MD5 of the UTF-8 text as 32 lower-case hex digits */
    fun encode(text: String): String = MessageDigest.getInstance("MD5")
        .digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
