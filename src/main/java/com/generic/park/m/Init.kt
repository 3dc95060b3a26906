/*
 * Holds a nullable integer adOpen flag that starts at 0.
 */
package com.generic.park.m

class Init {
    var adOpen: Int? = 0
}
