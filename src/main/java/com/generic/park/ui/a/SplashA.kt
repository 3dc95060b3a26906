/*
 * Shows a splash screen that counts down and then opens MainA, unless the skip text is tapped
 * first. A Handler posts one runnable again each second, and each tick lowers countdown, updates
 * the label and either posts again or calls jump. bindData observes the view model's ad to load
 * the splash image and make it start a download, then triggers the view model's start-up calls.
 */
package com.generic.park.ui.a

import android.content.Intent
import android.os.Handler
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.generic.base.App
import com.generic.base.BA
import com.generic.data.ad.SplashBean
import com.generic.manager.down.DownManager
import com.generic.park.databinding.SplashActivityBinding
import com.generic.park.utils.glide.GlideHelper
import com.generic.park.vm.SplashVM
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

@Route(path = "/splash/home")
class SplashA : BA<SplashActivityBinding, SplashVM>() {
    override fun bindVB() = SplashActivityBinding.inflate(layoutInflater)

    override fun bindVM() = ViewModelProvider.AndroidViewModelFactory.getInstance(App.getInstance())
        .create(SplashVM::class.java)

    private val handler: Handler = Handler()
    private var countdown: Int = 3
    /**
     * Starting at 3, the first tick shows 2 and posts again. The second tick shows 1, and because
     * 1 > 1 fails it jumps, so MainA opens about two seconds after bindUI.
     */
    private val runnable = Runnable {
        countdown -= 1
        vb.tvPass.text = "跳过(${countdown}秒)"
        if (countdown > 1) repeatDo()
        else jump()
    }

    override fun bindUI() {
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        vb.tvPass.setOnClickListener { jump() }
        repeatDo()
    }

    override fun bindData() {
        vm.ad.observe(this, Observer<SplashBean> {
            it?.run {
                if (it.state == 1) {
                    vb.ivSplash.setOnClickListener { DownManager.start(down_url, pn, name) }
                }
                if (url != "") {
                    GlideHelper.loadUrl(it.url ?: "", vb.ivSplash)
                }
            }
        })

        vm.apply {
            onAppInit()
            onAppSplash()
            vm.versionCheck()
            vm.autoSignIn()
        }
    }

    private fun repeatDo() {
        handler.postDelayed(runnable, 1000L)
    }

    private fun jump() {
        // Removing the pending tick keeps a skip tap from being followed by a second jump and a
        // second MainA start.
        handler.removeCallbacks(runnable)
        startActivity(Intent(this, MainA::class.java))
        finish()
    }

    override fun onDestroy() {
        // A tick still pending when the screen closes would open MainA after the user left.
        handler.removeCallbacks(runnable)
        super.onDestroy()
    }
}
