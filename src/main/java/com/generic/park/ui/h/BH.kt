/*
 * Creates a view holder's ViewBinding once, at construction, through the subclass's initVB.
 */
package com.generic.park.ui.h

import android.view.View
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BH<VB : ViewBinding>(v: View) : BaseViewHolder(v) {
    var vb: VB = initVB(v)
    abstract fun initVB(v: View): VB
}
