/*
 * Shows the user's integral list screen. initData first registers an observer on the view model's
 * integralExperienceList, then asks the view model to load the list, then wires the back button,
 * the title and the RecyclerView. The observer writes into experienceAdapter, which is only
 * assigned later in the same method.
 */
package com.generic.community.ui.user

import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.generic.base.BaseFragment
import com.generic.community.R
import com.generic.community.model.IntegralExperienceBean
import com.generic.community.ui.adapter.IntegralExperienceAdapter

class UserIntegralInfoFragment : BaseFragment<UserCenterViewModel>() {

	// Layout whose views are read below through rootView.
	override fun initContentLayout() = R.layout.integral_fragment

	override fun initData() {
		super.initData()

		viewModel?.integralExperienceList?.observe(
			this,
			object: Observer<List<IntegralExperienceBean>>{
				override fun onChanged(t: List<IntegralExperienceBean>?) {
					t?.apply {
						// A null or empty list is ignored, so rows already shown (or the empty
						// view) stay in place.
						if (this.isNotEmpty()) {
							// Clearing before addData makes each emission replace the rows instead
							// of appending to them.
							experienceAdapter.data.clear()
							experienceAdapter.addData(this)
						}
					}
				}
			}
		)
		viewModel?.getUserIntegralList()

		rootView?.apply {
			this.findViewById<AppCompatImageButton>(R.id.ivBtnBack).setOnClickListener(object:
				View.OnClickListener {
				override fun onClick(v: View?) {
					this@UserIntegralInfoFragment.pop()
				}
			})
			this.findViewById<AppCompatTextView>(R.id.tvTitle).text = "积分明细"

			experienceAdapter = IntegralExperienceAdapter()
			val rlv = findViewById<RecyclerView>(R.id.rlv)
			rlv.layoutManager = LinearLayoutManager(activity)
			rlv.adapter = experienceAdapter
			experienceAdapter.setEmptyView(R.layout.layout_empty)
		}
	}

	/**
	 * Assigned inside initData's rootView block and read by the list observer.
	 */
	lateinit var experienceAdapter: IntegralExperienceAdapter
}
