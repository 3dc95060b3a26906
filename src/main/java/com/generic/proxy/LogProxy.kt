package com.generic.proxy

interface LogProxy : BaseProxy {

    fun log(msg: String?, vararg args: Any)

    /**
     * A call with two strings names the tag (tag = ...): with a nullable tag neither overload is
     * the more specific match.
     */
    fun log(msg: String?, tag: String?, vararg args: Any)

    fun logD(msg: String?, vararg args: Any)

    fun logD(msg: String?, tag: String?, vararg args: Any)

    fun logW(msg: String?, vararg args: Any)

    fun logW(msg: String?, tag: String?, vararg args: Any)

    fun logE(msg: String?, vararg args: Any)

    fun logE(msg: String?, tag: String?, vararg args: Any)

    fun logWTF(msg: String?, vararg args: Any)

    fun logWTF(msg: String?, tag: String?, vararg args: Any)

    fun logJson(json: String?)

    fun logJson(json: String?, tag: String?)
}
