/*
 * Shows the view model's app list as a divided vertical list and opens an info page for a tapped
 * entry. initData first asks the view model to load, then observes appList with the fragment as
 * lifecycle owner, and wires the RecyclerView to the shared adapter. Each non-empty emission
 * replaces all rows.
 */
package com.generic.community.ui.home.inner

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.generic.base.BaseFragment
import com.generic.community.R
import com.generic.community.ui.adapter.AppAdapter
import com.generic.data.account.AppBean

class InnerAppFragment : BaseFragment<InnerViewModel>() {

    val adapter = AppAdapter()

    override fun initContentLayout(): Int {
        return R.layout.inner_app_fragment
    }

    override fun initData() {
        super.initData()

        viewModel?.getAppList()
        viewModel?.appList?.observe(this, object : Observer<List<AppBean>> {
            override fun onChanged(list: List<AppBean>?) {
                // A null or empty emission is ignored, so rows from an earlier emission stay on
                // screen. Clearing and then adding swaps the whole list in one step.
                if (!list.isNullOrEmpty()) {
                    adapter.data.clear()
                    adapter.addData(list)
                }
            }
        })

        rootView?.run {
            findViewById<RecyclerView>(R.id.rlv).layoutManager = LinearLayoutManager(activity)
            findViewById<RecyclerView>(R.id.rlv).adapter = adapter
            adapter.setEmptyView(R.layout.layout_empty)
            findViewById<RecyclerView>(R.id.rlv).addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
            // The lambda's adapter parameter shadows the field, and position indexes its data
            // list. Only AppBean rows navigate, and they pass the bean serialized under "app" with
            // the app info page as the target.
            adapter.setOnItemClickListener { adapter, _, position ->
                val data = adapter.data[position]
                when (data) {
                    is AppBean -> {
                        ARouter.getInstance().build("/community/info")
                                .withString("page", "/community/app/info")
                                .withSerializable("app", data)
                                .navigation()
                    }
                }
            }
        }
    }
}
