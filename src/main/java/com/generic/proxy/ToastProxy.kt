package com.generic.proxy

import android.graphics.drawable.Drawable

interface ToastProxy : BaseProxy {

    fun toast(msg: String?, isShort: Boolean = true)
    fun toastSucceed(msg: String?, isShort: Boolean = true)
    fun toastWarning(msg: String?, isShort: Boolean = true)
    fun toastError(msg: String?, isShort: Boolean = true)
    /**
     * Unlike the other calls, isShort has no default here.
     */
    fun toastCustom(msg: String?, isShort: Boolean, icon: Drawable)

}
