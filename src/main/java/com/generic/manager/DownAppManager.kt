/*
 * startDownload starts a GlobalScope coroutine on the IO dispatcher, not tied to any lifecycle,
 * and returns at once.
 */
package com.generic.manager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object DownAppManager {
    fun startDownload(downUrl: String, packageName: String) {
        GlobalScope.launch(Dispatchers.IO) {

        }
    }
}
