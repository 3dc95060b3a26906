/*
 * Uses the same flow for games: it requests the game list, observes gameList and fills a divided
 * vertical list. Games arrive as AppBean, so tapping a row opens the same app info page that app
 * entries use.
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

class InnerGameFragment : BaseFragment<InnerViewModel>() {

    val adapter = AppAdapter()

    override fun initContentLayout(): Int {
        return R.layout.inner_game_fragment
    }

    override fun initData() {
        super.initData()

        viewModel?.getGameList()
        viewModel?.gameList?.observe(this, object : Observer<List<AppBean>> {
            override fun onChanged(list: List<AppBean>?) {
                // An empty or null result leaves the rows from the last non-empty emission in
                // place. A non-empty one replaces them completely.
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
            // Rows that are not AppBean fall through the when and do nothing. An AppBean row is
            // passed serialized under "app" to the info route.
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
