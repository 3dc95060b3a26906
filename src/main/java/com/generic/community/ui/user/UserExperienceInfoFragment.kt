/*
 * Shows the user's experience history in a list. It subscribes to the shared list in
 * UserCenterViewModel and requests the experience records. It then wires the back button, title
 * and RecyclerView adapter from the root view.
 */
package com.generic.community.ui.user

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.generic.base.BaseFragment
import com.generic.community.R
import com.generic.community.ui.adapter.IntegralExperienceAdapter

class UserExperienceInfoFragment : BaseFragment<UserCenterViewModel>() {
    lateinit var experienceAdapter: IntegralExperienceAdapter
    override fun initContentLayout(): Int {
        return R.layout.integral_fragment
    }

    override fun initData() {
        super.initData()
        viewModel?.integralExperienceList?.observe(this, { list ->
            if (list.isNullOrEmpty().not()) {
                experienceAdapter.data.clear()
                experienceAdapter.addData(list)

            }
        })
        viewModel?.getUserExperienceList()



        rootView?.run {
            findViewById<AppCompatImageButton>(R.id.ivBtnBack).setOnClickListener {
                pop()
            }
            val title = findViewById<AppCompatTextView>(R.id.tvTitle)
            title.text = "经验明细"
            // The observer registered above uses this lateinit adapter, so it must exist before
            // the first non-empty list is delivered.
            experienceAdapter = IntegralExperienceAdapter()
            findViewById<RecyclerView>(R.id.rlv).layoutManager = LinearLayoutManager(activity)
            findViewById<RecyclerView>(R.id.rlv).adapter = experienceAdapter
            experienceAdapter.setEmptyView(R.layout.layout_empty)
        }


    }
}
