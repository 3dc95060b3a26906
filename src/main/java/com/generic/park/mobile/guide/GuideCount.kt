/*
 * A mutable count of guide items that starts at 0 and can be set to null.
 */
package com.generic.park.mobile.guide

/**
 * 引导页，item的数量
 */
class GuideCount {
    var count: Int? = 0
}
