package com.generic.encrypt

import com.generic.park.JNICall

object RSAEncrypt {
    /** The server's public key (Base64 X.509), the one the native keys library gives. */
    val pub: String get() = JNICall.getPublicKey()
}
