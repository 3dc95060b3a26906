/*
 * Shows toasts through the Toasty library on the main thread, using the application context. Init
 * sets Toasty's shared style and then registers this object with ToastManager, in that order
 * within one main-thread coroutine. Each toast method launches a fire-and-forget coroutine, so
 * callers return at once and may be on any thread. isShort true picks LENGTH_SHORT, otherwise
 * LENGTH_LONG, and a null message falls back to a fixed default text per kind.
 */
package com.generic.toast

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.widget.Toast

import com.blankj.utilcode.util.Utils
import com.generic.manager.ToastManager
import com.generic.proxy.ToastProxy

import es.dmoral.toasty.Toasty

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * ToastProxy基于Toasty的实现。
 */
object ToastyProxy : ToastProxy {
    /**
     * 初始化方法。
     * 配置Toasty并注册到ToastManager。
     */
    fun init() {
        // Toasty config and toast display run on the main thread, so this is posted there rather
        // than run on the caller's thread.
        GlobalScope.launch(Dispatchers.Main) {
            Toasty.Config.getInstance()
                .tintIcon(true)
                .setToastTypeface(Typeface.DEFAULT_BOLD)
                .setTextSize(13)
                .allowQueue(true)
                .apply()

            // The qualified this names the object, not the coroutine scope; registering after
            // apply means toasts sent through ToastManager get the configured style.
            ToastManager.register(this@ToastyProxy)
        }
    }
    /**
     * 普通Toast显示。
     * @param msg 显示信息。
     * @param isShort 是否为短显示。
     */
    override fun toast(msg: String?, isShort: Boolean) {
        GlobalScope.launch(Dispatchers.Main) {
            // A null msg shows a fixed placeholder instead.
            Toasty.normal(Utils.getApp(), msg ?: "空消息!", if (!isShort) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 成功的Toast显示。
     * @param msg 显示信息。
     * @param isShort 是否为短显示。
     */
    override fun toastSucceed(msg: String?, isShort: Boolean) {
        GlobalScope.launch(Dispatchers.Main) {
            // The trailing true asks Toasty to show the kind's icon, tinted per the config.
            Toasty.success(Utils.getApp(), msg ?: "成功了!", if (!isShort) Toast.LENGTH_LONG else Toast.LENGTH_SHORT, true)
                .show()
        }
    }

    /**
     * 错误的Toast显示。
     * @param msg 显示信息。
     * @param isShort 是否为短显示。
     */
    override fun toastError(msg: String?, isShort: Boolean) {
        GlobalScope.launch(Dispatchers.Main) {
            Toasty.error(Utils.getApp(), msg ?: "错误!", if (!isShort) Toast.LENGTH_LONG else Toast.LENGTH_SHORT, true)
                .show()
        }
    }

    /**
     * 警告的Toast显示。
     * @param msg 显示信息。
     * @param isShort 是否为短显示。
     */
    override fun toastWarning(msg: String?, isShort: Boolean) {
        GlobalScope.launch(Dispatchers.Main) {
            Toasty.warning(Utils.getApp(), msg ?: "警告!", if (!isShort) Toast.LENGTH_LONG else Toast.LENGTH_SHORT, true)
                .show()
        }
    }

    /**
     * 自定义的Toast显示。
     * @param msg 显示信息。
     * @param isShort 是否为短显示。
     * @param icon 自定义的图标。
     */
    override fun toastCustom(msg: String?, isShort: Boolean, icon: Drawable) {
        GlobalScope.launch(Dispatchers.Main) {
            // Unlike the other kinds, the icon comes from the caller, still tinted and shown via
            // the true flag.
            Toasty.custom(Utils.getApp(), msg ?: "空提示!", icon, if (!isShort) Toast.LENGTH_LONG else Toast.LENGTH_SHORT, true)
                .show()
        }
    }
}
