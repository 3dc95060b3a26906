package com.generic.park.m.ec

import android.app.Activity
import com.generic.park.ui.a.BrowserA

/**
 * Opens an activity's or a coupon's address in the app's own browser page.
 */
object TBVM {
    fun open(url: String, activity: Activity) {
        BrowserA.launch(activity, BrowserA.PAGE_DEFAULT, url)
    }
}
