/*
 * Ad data holding two integer flags, both defaulting to zero.
 */
package com.generic.park.m.ad

import com.generic.data.ad.AdBean

data class InitBean(
    var adOpen: Int = 0,
    var adFloat: Int = 0
) : AdBean()
