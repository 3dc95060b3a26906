package com.generic.data.ad

/**
 * An ad: state 1 means tapping it downloads the app at down_url (package pn, name); url or pic
 * is its image.
 */
open class AdBean {
    var state: Int = 0
    var url: String? = ""
    var down_url: String? = ""
    var pn: String? = ""
    var name: String? = ""
    var pic: String? = ""
}

/** The splash ad is a plain ad. */
typealias SplashBean = AdBean
