package com.generic.data.ad

/**
 * 是否请求广告
 */
data class InitBean(
    var adOpen: Int = 0,
)
