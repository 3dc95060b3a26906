/*
 * Base activity that, in onCreate, builds the view binding, shows its root, gets the view model,
 * then runs bindUI and bindData in that order, so both hooks can use vb and vm. While started, it
 * is registered with BusUtils.
 */
package com.generic.base

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.BusUtils

abstract class BA<VB: ViewBinding, VM: ViewModel>:BBA() {

    lateinit var vb: VB
    lateinit var vm: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vb = bindVB()
        setContentView(vb.root)

        vm = bindVM()

        bindUI()

        bindData()
    }

    abstract fun bindVB(): VB
    abstract fun bindVM(): VM
    abstract fun bindUI()
    abstract fun bindData()

    /**
     * This flag keeps register and unregister paired across repeated start and stop cycles.
     */
    private var hasRegister = false
    override fun onStart() {
        super.onStart()
        if (!hasRegister) {
            BusUtils.register(this)
            hasRegister = true
        }
    }

    override fun onStop() {
        super.onStop()
        if (hasRegister) {
            BusUtils.unregister(this)
            hasRegister = false
        }
    }

}
