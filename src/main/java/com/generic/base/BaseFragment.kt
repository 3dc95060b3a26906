package com.generic.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import java.lang.reflect.ParameterizedType
import me.liam.support.SupportFragment

/**
 * A screen of the fragment library: inflates initContentLayout() as rootView, then runs initData();
 * viewModel is the VM named by the type argument, kept by this fragment.
 */
abstract class BaseFragment<VM : BaseViewModel<*>> : SupportFragment() {

    var rootView: View? = null

    @Suppress("UNCHECKED_CAST")
    val viewModel: VM by lazy {
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application))
            .get(type as Class<VM>)
    }

    abstract fun initContentLayout(): Int

    open fun initData() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(initContentLayout(), container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    /** Opens the fragment routed at path on top of this one; a path with no fragment opens nothing. */
    fun startWithRouter(path: String) {
        val fragment = ARouter.getInstance().build(path).navigation()
        if (fragment is SupportFragment) start(fragment, true)
    }
}
