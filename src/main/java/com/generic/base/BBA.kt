/*
 * Resources pass through AdaptScreenUtils.adaptWidth with a design width of 360, so subclasses
 * inherit the scaling.
 */
package com.generic.base

import android.content.res.Resources
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.AdaptScreenUtils

/**
 *  屏幕适配
 */
abstract class BBA: AppCompatActivity() {
    override fun getResources(): Resources {
        return AdaptScreenUtils.adaptWidth(super.getResources(), 360)
    }
}
