/*
 * Shows styled toast messages from any thread using the application context. Each public method
 * first calls init, which applies a global Toasty configuration (bold typeface, text size 13,
 * queueing allowed) once. It then launches a coroutine on the main dispatcher to build and show
 * the matching toast kind. A null message is replaced by a fallback text for that kind.
 */
package com.generic.park.utils

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.widget.Toast
import com.blankj.utilcode.util.Utils
import es.dmoral.toasty.Toasty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ToastManager {
    /**
     * Guards init so the global Toasty configuration is applied only on the first call.
     */
    private var hasInit = false

    fun init() {
        if (hasInit)
            return

        // The configuration runs later on the main dispatcher, but hasInit is set as soon as the
        // launch returns.
        GlobalScope.launch(Dispatchers.Main) {
            Toasty.Config.getInstance()
                .tintIcon(true)
                .setToastTypeface(Typeface.DEFAULT_BOLD)
                .setTextSize(13)
                .allowQueue(true)
                .apply()
        }
        hasInit = true
    }

    /**
     * Passing isShort=false shows the toast for LENGTH_LONG instead of LENGTH_SHORT.
     */
    fun toast(msg: String?, isShort: Boolean = true) {
        init()
        GlobalScope.launch(Dispatchers.Main) {
            Toasty.normal(Utils.getApp(), msg ?: "空消息!", if (isShort) Toast.LENGTH_SHORT else Toast.LENGTH_LONG).show()
        }
    }

    fun toastSucceed(msg: String?, isShort: Boolean = true) {
        init()
        GlobalScope.launch(Dispatchers.Main) {
            // The trailing true asks Toasty to show its icon, as in the error, warning and custom
            // toasts.
            Toasty.success(
                Utils.getApp(),
                msg ?: "成功了!",
                if (isShort) Toast.LENGTH_SHORT else Toast.LENGTH_LONG,
                true
            ).show()
        }
    }

    fun toastError(msg: String?, isShort: Boolean = true) {
        init()
        GlobalScope.launch(Dispatchers.Main) {
            Toasty.error(
                Utils.getApp(),
                msg ?: "错误!",
                if (isShort) Toast.LENGTH_SHORT else Toast.LENGTH_LONG,
                true
            ).show()
        }
    }

    fun toastWarning(msg: String?, isShort: Boolean = true) {
        init()
        GlobalScope.launch(Dispatchers.Main) {
            Toasty.warning(
                Utils.getApp(),
                msg ?: "警告!",
                if (isShort) Toast.LENGTH_SHORT else Toast.LENGTH_LONG,
                true
            ).show()
        }
    }

    /**
     * icon has no default and follows the defaulted isShort, so callers pass it by name or pass
     * isShort too.
     */
    fun toastCustom(msg: String?, isShort: Boolean = true, icon: Drawable) {
        init()
        GlobalScope.launch(Dispatchers.Main) {
            Toasty.custom(
                Utils.getApp(),
                msg ?: "空提示!",
                icon,
                if (isShort) Toast.LENGTH_SHORT else Toast.LENGTH_LONG,
                true
            ).show()
        }
    }

}
