/*
 * Shows a paged list of subjects under a header with search, settings and message buttons, plus a
 * button that opens subject creation. bindUI builds the adapter and its load-more hook, and
 * bindData starts the first load. Each page that arrives on vm.subjectList is appended to the
 * adapter. vm.page holds the paging position: load-more raises it and a refresh resets it to 1.
 */
package com.generic.park.ui.f

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.generic.base.App
import com.generic.base.BF
import com.generic.park.R
import com.generic.park.databinding.HTopicBinding
import com.generic.park.databinding.TopicFragmentBinding
import com.generic.park.m.account.AccountManager
import com.generic.park.m.topic.SubjectBean
import com.generic.park.ui.a.ContainerA
import com.generic.park.ui.rlva.TopicAdapter
import com.generic.park.utils.KV
import com.generic.park.vm.TopicVM

class TopicF : BF<TopicFragmentBinding, TopicVM>() {
    override fun bindVM(): TopicVM {
        return ViewModelProvider.AndroidViewModelFactory.getInstance(App.instance).create(TopicVM::class.java)
    }

    override fun bindVB(inflater: LayoutInflater): TopicFragmentBinding {
        return TopicFragmentBinding.inflate(layoutInflater)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // 最新上传成功后直接获取最新数据
        val kvTime = KV.getL("kv_subject_add", 0L)
        val now = System.currentTimeMillis()
        val offset = now - kvTime
        if (!hidden && offset < 60 * 1000) {
            // Resetting the key to 0 means the next resume fails the check, so the list reloads
            // only once per stored timestamp.
            KV.set("kv_subject_add", 0L)
            // Clearing the list first means the observer's appended page 1 replaces the old list
            // instead of following it.
            vm.page = 1; adapter.data.clear()
            vm.loadSubjectList()
        }
    }

    // The tab is never hidden, so coming back to it counts as being shown again.
    override fun onResume() { super.onResume(); onHiddenChanged(false) }

    override fun bindUI() {
        vb.rlv.layoutManager = LinearLayoutManager(activity)
        adapter = TopicAdapter(ArrayList())
        adapter.addHeaderView(getHeaderView())
        vb.rlv.adapter = adapter
        adapter.setEmptyView(R.layout.layout_empty)
        adapter.loadMoreModule.isEnableLoadMore = true
        adapter.loadMoreModule.enableLoadMoreEndClick = false
        //自动加载更多
        adapter.loadMoreModule.isAutoLoadMore = true
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        // Each load-more raises vm.page before loading, so page 1 is followed by page 2, and so
        // on, and the result arrives through the same observer.
        adapter.loadMoreModule.setOnLoadMoreListener {
            vm.page += 1
            vm.loadSubjectList()
        }
        adapter.setOnItemClickListener { adapter, _, position ->
            val any = adapter.data[position]
            if (any is SubjectBean) {
                // The chosen subject is handed over through the shared CommentF.subjectBean field,
                // which is set before the screen is launched.
                CommentF.subjectBean = any
                ContainerA.launch(CommentF())
            }
        }
        vb.add.setOnClickListener {
            ContainerA.launch(SubjectCreateF())
        }
    }

    override fun bindData() {
        vm.loadSubjectList()
        vm.subjectList.observe(this) { t ->
            adapter.loadMoreModule.loadMoreComplete()
            // An empty page ends paging.
            if (t.isNullOrEmpty()) {
                adapter.loadMoreModule.loadMoreEnd()
                return@observe
            }
            adapter.addData(t)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Created in bindUI and also used by bindData's observer and onHiddenChanged, so it must be
     * assigned before either of them runs.
     */
    lateinit var adapter: TopicAdapter
    private fun getHeaderView(): View {
        // This local binding shadows the fragment's vb and belongs only to the header.
        val vb = HTopicBinding.inflate(layoutInflater)
        vb.aEt.setOnClickListener {
            // The search type is set on SearchF before launching it.
            SearchF.type = SearchF.SUBJECT
            ContainerA.launch(SearchF())
        }
        vb.aIv.setOnClickListener {
            // Settings opens only when AccountManager.checkLogin() returns true, and the same
            // applies to messages below.
            if (AccountManager.checkLogin())
                ContainerA.launch(SettingF())
        }
        vb.aIvMessage.setOnClickListener {
            if (AccountManager.checkLogin())
                ContainerA.launch(MessageF())
        }
        return vb.root
    }
}
