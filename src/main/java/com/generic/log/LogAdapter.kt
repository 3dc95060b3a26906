/*
 * Android log adapter whose isLoggable returns false for every priority and tag, so Logger skips
 * it for all messages.
 */
package com.generic.log

import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.FormatStrategy

class LogAdapter(strategy: FormatStrategy) : AndroidLogAdapter(strategy) {
    override fun isLoggable(priority: Int, tag: String?): Boolean {
        return false
    }
}
