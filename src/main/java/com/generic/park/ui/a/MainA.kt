/*
 * Main screen with five tabs, built from a ViewPager and a hand-made bottom bar. selectTab numbers
 * tabs 1–5 while pager positions run 0–4, so each conversion adds or subtracts one. A tab tap
 * calls selectTab, which moves the pager. A swipe arrives through the page listener, which calls
 * selectTab with needChangePage false so currentItem is not set again. The chosen tab is kept in
 * vm.index and reapplied in onResume. bindData requests the tag list and warns when a newer
 * version code is known.
 */
package com.generic.park.ui.a

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.generic.base.App
import com.generic.base.BA
import com.generic.park.R
import com.generic.park.databinding.MainActivityBinding
import com.generic.park.m.AppVM
import com.generic.park.ui.f.ECF
import com.generic.park.ui.f.GuideF
import com.generic.park.ui.f.HomeF
import com.generic.park.ui.f.MeF
import com.generic.park.ui.f.TopicF
import com.generic.park.ui.vpa.MainAdapter
import com.generic.park.utils.ToastManager
import com.generic.park.vm.MainVM
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

/**
 * Description: 首页
 */
@Route(path = "/app/home")
class MainA : BA<MainActivityBinding, MainVM>() {
    override fun bindVB(): MainActivityBinding = MainActivityBinding.inflate(layoutInflater)

    override fun bindVM(): MainVM {
        return ViewModelProvider.AndroidViewModelFactory.getInstance(App.getInstance())
            .create(MainVM::class.java)
    }

    override fun bindUI() {
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        BarUtils.setStatusBarColor(window, resources.getColor(R.color.white))
        // List order fixes the page positions: HomeF at 0 through MeF at 4, matching tabs 1
        // through 5.
        val fragments = mutableListOf<Fragment>(
            HomeF(), TopicF(), ECF(), GuideF(), MeF()
        )
        vb.qVp.adapter = MainAdapter(supportFragmentManager, fragments)
        vb.qVp.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Position 0 maps to tab 1. Passing false only restyles the bar, because the pager
                // is already on that page.
                selectTab(position + 1, false)
            }
        })
        vb.qlTabHome.setOnClickListener { selectTab(1) }
        vb.qlTabTopic.setOnClickListener { selectTab(2) }
        vb.qlTabEC.setOnClickListener { selectTab(3) }
        vb.qlTabGuide.setOnClickListener { selectTab(4) }
        vb.qlTabMe.setOnClickListener { selectTab(5) }
        // ViewPager raises values below 1 to 1, so the pages next to the current one are still
        // kept alive.
        vb.qVp.offscreenPageLimit = 0
        selectTab(vm.index)
    }

    override fun bindData() {
        vm.getTagList()
        // Missing version info counts as 0 and never warns. For example, a known code of 12
        // against an installed 11 shows the toast.
        if ((AppVM.versionBean?.versionCode ?: 0) > AppUtils.getAppVersionCode()){
            //有新版本

            ToastManager.toastWarning("发现新版本,请在应用市场更新")

        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplying the tab on resume restores the status bar color and the bar styling for the
        // stored index.
        selectTab(vm.index)
    }

    private fun selectTab(i: Int, needChangePage: Boolean = true) {
        vm.index = i
        val selectedColor = resources.getColor(R.color.c_main)
        val normalColor = resources.getColor(R.color.c9)
        // Tab 5 gets the main-color status bar and the others white, which overrides the white set
        // in bindUI.
        BarUtils.setStatusBarColor(window, resources.getColor(if (i == 5) R.color.c_main else R.color.white))
        // For example, selectTab(3) sets currentItem 2 (ECF). If the page changes, the listener
        // then calls selectTab(3, false), which restyles the bar without touching the pager again.
        if (needChangePage) vb.qVp.currentItem = i - 1
        // Each tab shows its "a" image and main text color when selected, and its "b" image and c9
        // color otherwise. An index outside 1–5 leaves every tab unselected.
        vb.aIvHome.setImageResource(if (i == 1) R.mipmap.h_b_1a else R.mipmap.h_b_1b)
        vb.qTvHome.setTextColor(if (i == 1) selectedColor else normalColor)
        vb.aIvTopic.setImageResource(if (i == 2) R.mipmap.h_b_2a else R.mipmap.h_b_2b)
        vb.qTvTopic.setTextColor(if (i == 2) selectedColor else normalColor)
        vb.aIvEC.setImageResource(if (i == 3) R.mipmap.h_b_3a else R.mipmap.h_b_3b)
        vb.qTvEC.setTextColor(if (i == 3) selectedColor else normalColor)
        vb.aIvGuide.setImageResource(if (i == 4) R.mipmap.h_b_4a else R.mipmap.h_b_4b)
        vb.qTvGuide.setTextColor(if (i == 4) selectedColor else normalColor)
        vb.aIvMe.setImageResource(if (i == 5) R.mipmap.h_b_5a else R.mipmap.h_b_5b)
        vb.qTvMe.setTextColor(if (i == 5) selectedColor else normalColor)
    }
}
