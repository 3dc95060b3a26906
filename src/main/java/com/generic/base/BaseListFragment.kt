/*
 * Fixes the binding to BaseListBinding, inflated with the fragment's own layoutInflater rather
 * than the one passed in.
 */
package com.generic.base

import android.view.LayoutInflater
import androidx.lifecycle.ViewModel
import com.generic.park.databinding.BaseListBinding

abstract class BaseListFragment<VM: ViewModel>: BF<BaseListBinding, VM>() {
    override fun bindVB(inflater: LayoutInflater): BaseListBinding {
        return BaseListBinding.inflate(layoutInflater)
    }
}
