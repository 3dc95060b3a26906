package com.generic.park.mobile.guide

/**
 * 引导页，次要的提示信息
 */
data class GT2(var s: String) {
}
