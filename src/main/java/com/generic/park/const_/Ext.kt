/*
 * Formats a Unix time in seconds as text in the default time zone; toTime uses a fixed Chinese
 * pattern, and toTime1 uses any given pattern.
 */
package com.generic.park.const_

import java.text.SimpleDateFormat
import java.util.Date

fun Long.toTime(): String {
    val format = SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss")
    // The input is in seconds, so 1 becomes 1000 ms.
    val date = Date(this * 1000)
    return format.format(date)
}

fun Long.toTime1(pattern: String = "yyyy-MM-dd HH:mm"): String {
    val format = SimpleDateFormat(pattern)
    val date = Date(this * 1000)
    return format.format(date)
}
