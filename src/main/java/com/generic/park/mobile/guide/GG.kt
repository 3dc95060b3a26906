/*
 * A guide-page list item whose view type in the adapter comes from i.
 */
package com.generic.park.mobile.guide

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 引导页item
 */
data class GG(var s: String, var i: Int) : MultiItemEntity {
    override val itemType: Int get() = i
}
