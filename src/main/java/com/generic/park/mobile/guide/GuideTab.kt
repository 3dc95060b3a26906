/*
 * A guide category tab: an id and a display name.
 */
package com.generic.park.mobile.guide

/**
 * 教程的分类tab
 */
class GuideTab {
    var id: Int?       = 0
    var name: String?  = ""
}
