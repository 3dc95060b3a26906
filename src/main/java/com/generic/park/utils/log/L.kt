/*
 * Wraps the Logger library's static calls in helpers that accept null, one pair per level (info,
 * debug, warn, error, JSON, wtf). In each pair, the untagged form logs through Logger's default
 * tag. The tagged form first calls Logger.t, falling back to TAG when the tag is null. A null
 * message or JSON string skips logging entirely, so callers can pass optional values without
 * checking.
 */
package com.generic.park.utils.log

import com.orhanobut.logger.Logger

object L {
    /**
     * Fallback tag used by every tagged overload when its tag argument is null.
     */
    private const val TAG: String = "park"

    fun log(msg: String?, vararg args: Any) {
        msg?.let { Logger.i(it, *args) }
    }

    fun log(msg: String?, tag: String?, vararg args: Any) {
        msg?.let {
            Logger.t(tag ?: TAG)
                .i(it, *args)
        }
    }

    fun logD(msg: String?, vararg args: Any) {
        msg?.let { Logger.d(it, *args) }
    }

    fun logD(msg: String?, tag: String?, vararg args: Any) {
        msg?.let {
            Logger.t(tag ?: TAG)
                .d(it, *args)
        }
    }

    fun logW(msg: String?, vararg args: Any) {
        msg?.let { Logger.w(it, *args) }
    }

    fun logW(msg: String?, tag: String?, vararg args: Any) {
        msg?.let {
            Logger.t(tag ?: TAG)
                .w(it, *args)
        }
    }

    fun logE(msg: String?, vararg args: Any) {
        msg?.let { Logger.e(it, *args) }
    }

    fun logE(msg: String?, tag: String?, vararg args: Any) {
        msg?.let {
            Logger.t(tag ?: TAG)
                .e(it, *args)
        }
    }

    fun logJson(json: String?) {
        json?.let { Logger.json(it) }
    }

    fun logJson(json: String?, tag: String?) {
        json?.let {
            Logger.t(tag ?: TAG)
                .json(it)
        }
    }

    fun logWTF(msg: String?, vararg args: Any) {
        msg?.let { Logger.wtf(it, *args) }
    }

    fun logWTF(msg: String?, tag: String?, vararg args: Any) {
        msg?.let {
            Logger.t(tag ?: TAG)
                .wtf(it, *args)
        }
    }
}
