/*
 * Product record with up to five picture links, a video, tag, title, coupon and order links, and
 * raw, current and coupon prices; every field is nullable but starts at zero or empty.
 */
package com.generic.park.m.ec

class ECGood {
    var sort: Long?         = 0
    var pic1: String?       = ""
    var pic2: String?       = ""
    var pic3: String?       = ""
    var pic4: String?       = ""
    var pic5: String?       = ""
    var video: String?      = ""
    var tag: String?        = ""
    var title: String?      = ""
    var url_coupon: String? = ""
    var url_order: String?  = ""
    var price_raw: Double?  = 0.0
    var price_now: Double?  = 0.0
    var price_coupon: Double? = 0.0
}
