/*
 * Hosts one Fragment instance that is passed through a static map instead of the intent, since a
 * Fragment object cannot travel in an Intent. launch stores the fragment under its class's simple
 * name and puts only that key in the intent. bindUI looks the key up and adds the fragment to the
 * R.id.fcv container, finishing at once if the key is absent or unknown. onDestroy drops the entry
 * when the screen really closes. The map is shared by all instances, so a later launch of the same
 * fragment class replaces the earlier entry.
 */
package com.generic.park.ui.a

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.FragmentUtils
import com.generic.base.App
import com.generic.base.BA
import com.generic.park.R
import com.generic.park.databinding.ContainerActiivtyBinding
import com.generic.park.vm.EmptyVM
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import java.util.TreeMap

/**
 * Description: Fragment容器
 */
class ContainerA : BA<ContainerActiivtyBinding, EmptyVM>() {

    override fun bindVB(): ContainerActiivtyBinding = ContainerActiivtyBinding.inflate(layoutInflater)

    override fun bindVM(): EmptyVM {
        return ViewModelProvider.AndroidViewModelFactory.getInstance(App.getInstance())
            .create(EmptyVM::class.java)
    }

    override fun bindUI() {
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        BarUtils.setStatusBarColor(this,Color.WHITE)
        // Without a key there is nothing to show, so the screen closes immediately.
        val fKey = intent.getStringExtra(FRAGMENT_KEY) ?: run {
            finish()
            return
        }
        if (map.containsKey(fKey)) {
            val fragment = map[fKey] ?: run {
                finish()
                return
            }
            FragmentUtils.add(supportFragmentManager,fragment, R.id.fcv)
        } else {
            finish()
        }
    }

    override fun bindData() {}

    /**
     * isFinishing is false when the activity is destroyed only to be recreated, so the entry stays
     * for the new instance to look up.
     */
    override fun onDestroy() {
        // A closed screen's fragment leaves the map, unless a later launch of its class took the key.
        if (isFinishing) supportFragmentManager.findFragmentById(R.id.fcv)?.let { map.remove(intent.getStringExtra(FRAGMENT_KEY), it) }
        super.onDestroy()
    }

    companion object {
        const val FRAGMENT_KEY = "fragment"
        /**
         * Entries live only in process memory. After the process is recreated the key may be
         * missing, and bindUI then finishes.
         */
        val map = TreeMap<String, Fragment>()

        fun launch(a: Activity, f: Fragment) {
            val key = f::class.java.simpleName
            map[key] = f
            a.startActivity(Intent(a, ContainerA::class.java).apply {
                putExtra(FRAGMENT_KEY, key)
            })
        }

        /**
         * Starting from the application context instead of an Activity requires
         * FLAG_ACTIVITY_NEW_TASK.
         */
        fun launch(f: Fragment) {
            val key = f::class.java.simpleName
            map[key] = f
            App.getInstance().startActivity(Intent(App.getInstance(), ContainerA::class.java).apply {
                putExtra(FRAGMENT_KEY, key)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }
}
