package com.generic.park.mobile.guide

/**
 * 引导页，主要的提示信息
 */
data class GT1(var s: String) {
}
