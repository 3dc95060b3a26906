/*
 * Initializes toast support through ToastyProxy in the later hook and logs it. The early hook is
 * empty, and both hooks return false.
 */
package com.generic.init

import android.app.Application
import android.util.Log
import com.generic.toast.ToastyProxy

class ToastModuleInit : IModuleInit {

    private val tag = "sampleapp"

    override fun onInitAhead(application: Application): Boolean {
        return false
    }

    override fun onInitLow(application: Application): Boolean {
        ToastyProxy.init()
        Log.e(tag, "Toast Init Low")
        return false
    }
}
