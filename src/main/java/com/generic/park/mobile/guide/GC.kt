package com.generic.park.mobile.guide

/**
 * 引导页，文字的内容
 */
data class GC(var s: String) {
}
