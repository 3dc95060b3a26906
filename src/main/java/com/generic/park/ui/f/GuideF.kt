/*
 * A tabbed guide browser: bindData asks GuideVM for the guide tabs, and the observer set in bindUI
 * turns each delivered list into QMUI tabs and a pager. The pager holds one GuideListF per tab,
 * each created from that tab's id. Tab labels and pages read the same list by the same index, so
 * tab i always matches page i.
 */
package com.generic.park.ui.f

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.FragmentStatePagerAdapter
import com.blankj.utilcode.util.SizeUtils
import com.generic.base.App
import com.generic.base.BF
import com.generic.park.databinding.GuideFragmentBinding
import com.generic.park.mobile.guide.GuideTab
import com.generic.park.vm.GuideVM
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder

class GuideF : BF<GuideFragmentBinding, GuideVM>() {
    override fun bindVB(inflater: LayoutInflater): GuideFragmentBinding =
        GuideFragmentBinding.inflate(layoutInflater)

    override fun bindVM(): GuideVM =
        ViewModelProvider.AndroidViewModelFactory.getInstance(App.instance)
            .create(GuideVM::class.java)

    override fun bindUI() {
        vm.tabs.observe(this, object : Observer<List<GuideTab>> {
            override fun onChanged(list: List<GuideTab>?) {
                // 标题没有
                if (list == null || list.isEmpty()) {
                    return
                }
                val builder: QMUITabBuilder = vb.tabS.tabBuilder()
                builder.setNormalColor(Color.parseColor("#666666"))
                builder.setSelectColor(Color.parseColor("#43A047"))
                // Unselected labels are 16sp and the selected one is 18sp, both converted to
                // pixels; the next line likewise makes only the selected label bold.
                builder.setTextSize(SizeUtils.sp2px(16f), SizeUtils.sp2px(18f))
                builder.setTypeface(Typeface.DEFAULT, Typeface.DEFAULT_BOLD);

                for (bean in list) {
                    vb.tabS.addTab(builder.setText(bean.name).build(activity))
                }

                val adapter = object : FragmentStatePagerAdapter(
                    childFragmentManager,
                    FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
                ) {
                    // The page count equals the list size, which matches the number of tabs added
                    // above.
                    override fun getCount(): Int = list.size

                    // A tab with no name falls back to the fixed text "unknow".
                    override fun getPageTitle(position: Int): CharSequence =
                        list[position].name ?: "unknow"

                    // A missing tab id is passed to GuideListF.newInstance as 0.
                    override fun getItem(position: Int): Fragment =
                        GuideListF.newInstance(list[position].id ?: 0)
                }

                vb.qvp.offscreenPageLimit = 0
                vb.qvp.adapter = adapter

                vb.tabS.setupWithViewPager(vb.qvp, false, true)
                vb.tabS.notifyDataChanged()
            }
        })

    }

    override fun bindData() {
        vm.getGuideTabs()
    }
}
