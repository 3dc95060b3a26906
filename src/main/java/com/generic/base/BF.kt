/*
 * Base fragment that inflates its view binding in onCreateView, then in onViewCreated gets the
 * view model and runs bindUI and bindData, so those hooks can use vb and vm. It registers with
 * BusUtils in onStart and unregisters in onDestroyView, not in onStop.
 */
package com.generic.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.BusUtils
import com.generic.park.ui.a.ContainerA

abstract class BF<VB: ViewBinding, VM: ViewModel>: Fragment() {

    lateinit var vb: VB
    lateinit var vm: VM

    /**
     * Creates a new instance directly from the application's AndroidViewModelFactory instead of
     * going through a ViewModelStore, so the instance is not kept across configuration changes.
     */
    fun bindVM(vm:Class<VM>):VM {
        return ViewModelProvider.AndroidViewModelFactory
            .getInstance(App.instance)
            .create(vm)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The inflater passed in is ignored; the binding is inflated with one taken from the host
        // activity.
        val layoutInflater = LayoutInflater.from(activity)
        vb = bindVB(layoutInflater)

        return vb.root
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)

        vm = bindVM()

        bindUI()

        bindData()
    }
    abstract fun bindVB(inflater: LayoutInflater): VB
    abstract fun bindVM(): VM
    abstract fun bindUI()
    abstract fun bindData()

    private var hasRegister = false
    override fun onStart() {
        super.onStart()
        if (!hasRegister) {
            BusUtils.register(this)
            hasRegister = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (hasRegister) {
            BusUtils.unregister(this)
            hasRegister = false
        }
    }

    /**
     * Does nothing when the fragment is not attached to an activity.
     */
    fun start(f: Fragment) {
        activity?.let {
            ContainerA.launch(it, f)
        }
    }

}
