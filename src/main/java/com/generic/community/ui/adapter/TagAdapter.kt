package com.generic.community.ui.adapter

/** The tag grid's adapter is park's. */
typealias TagAdapter = com.generic.park.ui.rlva.TagAdapter
