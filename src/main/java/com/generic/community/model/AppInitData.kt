package com.generic.community.model

/** A home tab as apiIndexPage lists it: its title and its page code. */
class AppInitData {
    var name: String? = ""
    var code: Int = 0
}
