package com.generic.park.mobile.guide

/**
 * 教程, one row of a guide tab; content holds the lines the reading page splits.
 */
class Guide {
    var ID: Int?          = 0
    var title: String?    = ""
    var content: String?  = ""
    var img: String?      = ""
    var read: Int?        = 0
    var like: Int?        = 0
    var un_like: Int?     = 0
}
