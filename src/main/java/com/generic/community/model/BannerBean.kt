package com.generic.community.model

/** A home banner slide is a plain ad. */
typealias BannerBean = com.generic.data.ad.AdBean
