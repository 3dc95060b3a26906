/*
 * Runs the splash screen, which shows an optional advert and a countdown that ends by opening the
 * community home. initData observes the view model's ad LiveData before asking for it, then starts
 * the countdown. The countdown ends, and pending ticks are cancelled, either after its last tick
 * or when tvPass is tapped.
 */
package com.generic.splash.ui.splash

import android.os.Handler
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.generic.base.BaseFragment
import com.generic.data.ad.AdBean
import com.generic.manager.ImageLoader
import com.generic.manager.down.DownManager
import com.generic.router.RoutePath
import com.generic.splash.R

class SplashFragment : BaseFragment<SplashViewModel>() {

    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that creates
     * the fragment.
     */
    private val handler = Handler()
    private var seconds = 5

    private val runnable = object : Runnable {
        override fun run() {
            seconds--
            val tvPass = view!!.findViewById<AppCompatTextView>(R.id.tvPass)
            tvPass.text = "跳过(${seconds}秒)"
            // Starting from 5, the ticks show 4, 3, 2 and 1. On the tick that shows 1 this check
            // fails and jump runs, about four seconds after the first post.
            if (seconds > 1) {
                repeatDo()
            } else {
                jump()
            }
        }
    }

    override fun initContentLayout(): Int = R.layout.splash_fragment

    private fun repeatDo() {
        handler.postDelayed(runnable, 1000)
    }

    override fun initData() {
        super.initData()

        viewModel?.ad?.observe(this, object : Observer<AdBean?> {
            override fun onChanged(bean: AdBean?) {
                if (bean != null) {
                    // Only state 1 makes the image tappable, and a tap starts a download with the
                    // bean's url, pn and name.
                    if (bean.state == 1) {
                        rootView?.findViewById<AppCompatImageView>(R.id.ivSplash)?.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View?) {
                                DownManager.start(bean.url, bean.pn, bean.name)
                            }
                        })
                    }
                    // A pic of "splash" leaves the image view as the layout set it, and a null pic
                    // is passed on as an empty string.
                    if (bean.pic == "splash") return
                    ImageLoader.loadVImageWithUrl(this@SplashFragment, bean.pic ?: "", rootView?.findViewById<AppCompatImageView>(R.id.ivSplash))
                }
            }
        })
        viewModel?.onAppInit()
        viewModel?.versionCheck()

        rootView?.let {
            it.findViewById<AppCompatTextView>(R.id.tvPass).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    jump()
                }
            })
            repeatDo()
        }
    }

    private fun jump() {
        // Removing the callback first matters when skip is tapped, because a tick may still be
        // queued.
        handler.removeCallbacks(runnable)
        ARouter.getInstance().build(RoutePath.Community.homeA).navigation()
        activity?.finish()
    }

    override fun onDestroyView() {
        // A tick still pending when the screen closes would find no view.
        handler.removeCallbacks(runnable)
        super.onDestroyView()
    }

}
