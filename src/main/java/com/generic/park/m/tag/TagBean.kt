package com.generic.park.m.tag

/** A subject tag, as apiTagList lists it. */
class TagBean {
    var name: String? = ""
}
