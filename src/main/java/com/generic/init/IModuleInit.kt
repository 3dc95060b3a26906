/*
 * Contract for module initializers: an early hook and a later hook, each given the Application.
 */
package com.generic.init

import android.app.Application

/**
 * 初始化子模块接口，使每个模块都有处理能力
 *
 */
interface IModuleInit {
  fun onInitAhead(application: Application): Boolean
  fun onInitLow(application: Application): Boolean
  companion object {
    const val tag = "sampleapp"
  }
}
