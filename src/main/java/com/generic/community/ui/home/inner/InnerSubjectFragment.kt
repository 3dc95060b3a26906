/*
 * Shows a paged list of subjects and opens the comment page of a tapped one. The view model's page
 * field drives paging: load-more increments it, and onHiddenChanged resets it to 1 when a recent
 * "kv_subject_add" mark is found. The subjectList observer clears rows only when a non-empty
 * result arrives for page 1.
 */
package com.generic.community.ui.home.inner

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.generic.base.BaseFragment
import com.generic.community.R
import com.generic.community.ui.adapter.SubjectAdapter
import com.generic.data.account.SubjectBean
import com.generic.manager.KeyValueManager

class InnerSubjectFragment : BaseFragment<InnerViewModel>() {

    val adapter = SubjectAdapter()

    override fun initContentLayout(): Int {
        return R.layout.inner_subject_fragment
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // A "kv_subject_add" timestamp younger than one minute (60 * 1000 = 60000 ms) triggers one
        // refresh from page 1 when the tab is shown again; the default 0 is always too old.
        val time = KeyValueManager.getLong("kv_subject_add", 0L)
        val offset = System.currentTimeMillis() - time
        if (!hidden && offset < 60 * 1000) {
            // Clearing the key before reloading means the next time the tab is shown it does not
            // refresh again.
            KeyValueManager.setLong("kv_subject_add", 0L)
            // Setting page before the request lets the observer see page 1 and replace the rows
            // instead of appending to them.
            viewModel.page = 1
            viewModel?.getSubjectList()
        }
    }

    override fun initData() {
        super.initData()

        rootView?.run {
            findViewById<RecyclerView>(R.id.rlv).layoutManager = LinearLayoutManager(activity)
            findViewById<RecyclerView>(R.id.rlv).adapter = adapter
            adapter.setEmptyView(R.layout.layout_empty)
            adapter.loadMoreModule.isEnableLoadMore = true
            adapter.loadMoreModule.enableLoadMoreEndClick = false
            adapter.loadMoreModule.isAutoLoadMore = true
            adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = true
            adapter.loadMoreModule.setOnLoadMoreListener {
                // Each load-more asks for the next page: after page 1 it requests page 2, which
                // the observer appends.
                viewModel.page++
                viewModel.getSubjectList()
            }
            adapter.setOnItemClickListener { adapter, _, position ->
                val data = adapter.data[position]
                when (data) {
                    is SubjectBean -> {
                        ARouter.getInstance().build("/community/info")
                                .withString("page", "/community/subject/comment")
                                .withSerializable("subject", data)
                                .navigation()
                    }
                }
            }
        }

        viewModel?.subjectList?.observe(this, object : Observer<List<SubjectBean>> {
            override fun onChanged(list: List<SubjectBean>) {
                // Finishing the load-more state first covers both branches below.
                adapter.loadMoreModule.loadMoreComplete()
                // An empty result, even for page 1, keeps the current rows and only turns
                // load-more off as the end of the list.
                if (list.isNotEmpty()) {
                    if (viewModel.page == 1) {
                        adapter.data.clear()
                    }
                    adapter.loadMoreModule.isEnableLoadMore = true
                    //最后一条 ID 为 1 时不显示
                    val lastId = list[list.lastIndex].iD
                    // Only the final item is checked. For example, a page of 10 whose last item
                    // has iD 1 adds 9 rows.
                    if (lastId != null && lastId == 1L) {
                        adapter.addData(list.dropLast(1))
                    } else {
                        adapter.addData(list)
                    }
                } else {
                    adapter.loadMoreModule.isEnableLoadMore = false
                }
            }
        })

        // The first request runs after the observer is attached.
        viewModel?.getSubjectList()
    }
}
