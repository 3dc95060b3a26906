/*
 * Singleton logging front that forwards each log level, with or without a tag, plus JSON logging,
 * to the LogProxy from getProxy(); with no proxy every message is discarded.
 */
package com.generic.manager

import com.generic.proxy.LogProxy

object LogManager : BaseManager<LogProxy>(), LogProxy {

    override fun log(msg: String?, vararg args: Any) {
        // The spread operator passes args on as separate varargs; without it the proxy would
        // receive a single element, the whole array.
        getProxy()?.log(msg, *args)
    }

    override fun log(msg: String?, tag: String?, vararg args: Any) {
        // msg and tag may be null and are passed as given; any handling of null is left to the
        // proxy.
        getProxy()?.log(msg, tag, *args)
    }

    override fun logD(msg: String?, vararg args: Any) {
        getProxy()?.logD(msg, *args)
    }

    override fun logD(msg: String?, tag: String?, vararg args: Any) {
        getProxy()?.logD(msg, tag, *args)
    }

    override fun logW(msg: String?, vararg args: Any) {
        getProxy()?.logW(msg, *args)
    }

    override fun logW(msg: String?, tag: String?, vararg args: Any) {
        getProxy()?.logW(msg, tag, *args)
    }

    override fun logE(msg: String?, vararg args: Any) {
        getProxy()?.logE(msg, *args)
    }

    override fun logE(msg: String?, tag: String?, vararg args: Any) {
        getProxy()?.logE(msg, tag, *args)
    }

    override fun logJson(json: String?) {
        getProxy()?.logJson(json)
    }

    override fun logJson(json: String?, tag: String?) {
        getProxy()?.logJson(json, tag)
    }

    override fun logWTF(msg: String?, vararg args: Any) {
        getProxy()?.logWTF(msg, *args)
    }

    override fun logWTF(msg: String?, tag: String?, vararg args: Any) {
        getProxy()?.logWTF(msg, tag, *args)
    }

}
