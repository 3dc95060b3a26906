/*
 * Profile screen that shows the avatar, nickname and level from the shared account LiveData above
 * two tabs backed by a ViewPager. The tab clicks and the page swipes both go through select, which
 * keeps the tab styling and the pager page in step. The action view opens settings when logged in,
 * or login otherwise, inside a ContainerA.
 */
package com.generic.park.ui.f

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.generic.base.App
import com.generic.base.BF
import com.generic.park.R
import com.generic.park.const_.Level
import com.generic.park.databinding.MeFragmentBinding
import com.generic.park.m.account.AccountInfo
import com.generic.park.m.account.AccountManager
import com.generic.park.ui.a.ContainerA
import com.generic.park.ui.vpa.MeAdapter
import com.generic.park.utils.glide.GlideHelper
import com.generic.park.vm.EmptyVM

class MeF : BF<MeFragmentBinding, EmptyVM>() {

    override fun bindVB(inflater: LayoutInflater): MeFragmentBinding {
        return MeFragmentBinding.inflate(layoutInflater)
    }

    override fun bindVM(): EmptyVM {
        return ViewModelProvider.AndroidViewModelFactory.getInstance(App.instance).create(EmptyVM::class.java)
    }

    /**
     * This is assigned in bindUI, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter:MeAdapter

    override fun bindUI() {
        vb.vAction.setOnClickListener {
            if (AccountManager.isLogin()) {
                activity?.let {ContainerA.launch(it, SettingF())}
            }else {
                activity?.let { ContainerA.launch(it, LoginF()) }
            }
        }
        vb.vL.setOnClickListener {
            select(true)
        }
        vb.vR.setOnClickListener {
            select(false)
        }
        // The list order fixes the tab mapping: index 0 (ME_CREATE) belongs to the left tab and
        // index 1 (ME_JOIN) to the right, which is how select turns isLeft into 0 or 1.
        val fragments = ArrayList<Fragment>().apply {
            add(SubTopicListFragment.newInstance(SubTopicListFragment.ME_CREATE))
            add(SubTopicListFragment.newInstance(SubTopicListFragment.ME_JOIN))
        }
        // Using childFragmentManager nests the page fragments under this fragment.
        adapter = MeAdapter(childFragmentManager, fragments)
        vb.vp.adapter=adapter
        vb.vp.addOnPageChangeListener(object :ViewPager.SimpleOnPageChangeListener(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The pager is already on this page after a swipe, so needScroll is false and only
                // the tab styling changes.
                select(position==0,false)
            }
        })
        // The screen starts on the left tab and page 0.
        select(true)
    }

    override fun bindData() {
        // Every change to the account info redraws the header, and null means logged out.
        AccountManager.info.observe(this@MeF, object :Observer<AccountInfo?> {
            override fun onChanged(t: AccountInfo?) {
                setLogin(t)
            }
        })
    }

    /**
     * With no account the header resets to level 1 defaults. With an account, a null levelNo also
     * falls back to 1, and the nickname comes from AccountManager.getName() rather than from this
     * object.
     */
    private fun setLogin(it: AccountInfo?) {
        if (it == null) {
            vb.icon.setImageResource(R.mipmap.unlogin)
            vb.ivLevel.setImageResource(R.mipmap.lv1)
            vb.tvLevel.text = Level.get(1)
            vb.tvNick.text = "未登录"
        } else {
            GlideHelper.loadCircle(it.icon ?: "", vb.icon, R.mipmap.logined)
            vb.tvNick.text = AccountManager.getName()
            vb.ivLevel.setImageResource(Level.getImg(it.levelNo?: 1))
            vb.tvLevel.text = Level.get(it.levelNo?:1)
        }
    }

    // Highlights the left or right tab; needScroll also moves the pager to that page
    private fun select(isLeft:Boolean,needScroll:Boolean=true){
        val unSelectColor = resources.getColor(R.color.c6)
        val selectColor = resources.getColor(R.color.c2)
        // The selected tab is disabled so it cannot be clicked again. For example, with isLeft
        // true, vL is disabled, vR is enabled, the left underline shows, and the left text is c2
        // at 15sp while the right is c6 at 13sp.
        vb.vL.isEnabled=!isLeft
        vb.vR.isEnabled=isLeft
        vb.vBl.visibility=if(isLeft)View.VISIBLE else View.GONE
        vb.vBr.visibility=if(isLeft)View.GONE else View.VISIBLE
        vb.tvL.setTextColor(if(isLeft)selectColor else unSelectColor)
        vb.tvR.setTextColor(if(isLeft)unSelectColor else selectColor)
        vb.tvL.setTextSize(TypedValue.COMPLEX_UNIT_SP,if(isLeft)15f else 13f)
        vb.tvR.setTextSize(TypedValue.COMPLEX_UNIT_SP,if(isLeft)13f else 15f)
        if (needScroll){
            vb.vp.currentItem=if(isLeft)0 else 1
        }
    }
}
