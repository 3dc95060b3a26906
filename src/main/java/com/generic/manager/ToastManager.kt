/*
 * Singleton that forwards toast requests to the ToastProxy from getProxy(), dropping them when no
 * proxy exists.
 */
package com.generic.manager

import android.graphics.drawable.Drawable

import com.generic.proxy.ToastProxy

object ToastManager : BaseManager<ToastProxy>(), ToastProxy {

    override fun toast(msg: String?, isShort: Boolean) {
        getProxy()?.toast(msg, isShort)
    }

    override fun toastSucceed(msg: String?, isShort: Boolean) {
        getProxy()?.toastSucceed(msg, isShort)
    }

    override fun toastError(msg: String?, isShort: Boolean) {
        // The generic "unknown error" message is not shown
        if (msg.equals("未知错误")) {
            // The match is exact, so a message with added text is still shown; a null msg does not
            // match and goes on to the proxy.
            return
        }
        getProxy()?.toastError(msg, isShort)
    }

    override fun toastWarning(msg: String?, isShort: Boolean) {
        getProxy()?.toastWarning(msg, isShort)
    }

    override fun toastCustom(msg: String?, isShort: Boolean, icon: Drawable) {
        getProxy()?.toastCustom(msg, isShort, icon)
    }
}
