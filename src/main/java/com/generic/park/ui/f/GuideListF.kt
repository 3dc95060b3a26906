/*
 * Shows a list of guides for the id that newInstance stores in the arguments. bindUI sets up the
 * list and its click handling, and bindData then loads that id's list through the view model. A
 * click while logged in remembers the row in mPosition and opens GuideItemF with a reference back
 * to this fragment. onGood and onBad update that remembered row.
 */
package com.generic.park.ui.f

import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.generic.base.App
import com.generic.base.BF
import com.generic.park.R
import com.generic.park.databinding.GuideListFBinding
import com.generic.park.m.account.AccountManager
import com.generic.park.mobile.guide.Guide
import com.generic.park.ui.a.ContainerA
import com.generic.park.ui.rlva.GuideListAdapter
import com.generic.park.vm.GuideVM

class GuideListF : BF<GuideListFBinding, GuideVM>()  {

    var mId = 0

    lateinit var adapter: GuideListAdapter

    var mBean: Guide? = null
    var mPosition: Int = -1

    override fun bindVB(inflater: LayoutInflater): GuideListFBinding = GuideListFBinding.inflate(inflater)
    override fun bindVM(): GuideVM = App.getInstance().run {
        ViewModelProvider.AndroidViewModelFactory.getInstance(this).create(GuideVM::class.java)
    }
    override fun bindUI() {
        // Missing arguments or a missing key fall back to id 0.
        mId = arguments?.getInt("id",0) ?: 0
        vb.rlv.layoutManager = LinearLayoutManager(activity)
        adapter = GuideListAdapter()
        adapter.setEmptyView(R.layout.layout_empty)
        vb.rlv.adapter = adapter
        adapter.setOnItemClickListener { _, _, i ->
            mBean = adapter.data[i]
            mPosition = i
            if (AccountManager.checkLogin()) {
                /*获得阅读数 注册登录状态下 +1*/
                adapter.data[i].read=(adapter.data[i].read ?: 1) + 1
                adapter.notifyItemChanged(i)
                ContainerA.launch(GuideItemF(adapter.data[i]).also { it.list = this })
            }

        }
    }

    override fun bindData() {
        vm.getGuideList(mId)
        vm.list.observe(this) {
            if (!it.isNullOrEmpty()){
                // addData appends, so each non-empty emission adds rows, and null or empty
                // emissions change nothing.
                adapter.addData(it)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * This writes to the last clicked row, so it needs mPosition to have been set by a click
     * first.
     */
    fun onGood(c: Int) {
        adapter.data[mPosition].like = c
        adapter.notifyItemChanged(mPosition)
    }

    fun onBad(c: Int) {
        adapter.data[mPosition].un_like = c
        adapter.notifyItemChanged(mPosition)
    }

    companion object{
        fun newInstance(id: Int): GuideListF {
            return GuideListF().apply {
                arguments = Bundle().apply {
                    putInt("id",id)
                }
            }
        }
    }

}
