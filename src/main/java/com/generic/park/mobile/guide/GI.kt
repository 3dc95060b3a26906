package com.generic.park.mobile.guide

/**
 * 引导页，大的图片
 */
data class GI(var s: String) {
}
