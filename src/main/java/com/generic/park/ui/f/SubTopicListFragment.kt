/*
 * Shows a topic list of the user's created or joined topics, chosen by an int passed through the
 * fragment arguments. newInstance stores it under the key "type", bindUI reads it back, and
 * bindData starts the matching fetch and appends each non-empty result.
 */
package com.generic.park.ui.f

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.generic.base.App
import com.generic.base.BaseListFragment
import com.generic.park.R
import com.generic.park.m.topic.SubjectBean
import com.generic.park.ui.a.ContainerA
import com.generic.park.ui.rlva.TopicAdapter
import com.generic.park.vm.TopicVM
import androidx.lifecycle.ViewModelProvider

class SubTopicListFragment : BaseListFragment<TopicVM>() {
    companion object {
        const val ME_CREATE = 0
        const val ME_JOIN = 1

        fun newInstance(type: Int): SubTopicListFragment {

            val args = Bundle().apply {
                putInt("type", type)
            }
            return SubTopicListFragment().apply {
                arguments = args
            }
        }
    }


    private lateinit var adapter: TopicAdapter
    private var mType = 0

    override fun bindVM(): TopicVM {
        return ViewModelProvider.AndroidViewModelFactory.getInstance(App.instance)
            .create(TopicVM::class.java)
    }

    override fun bindUI() {
        // Missing arguments or a missing key fall back to ME_CREATE, so a fragment built without
        // newInstance lists created topics.
        mType = arguments?.getInt("type", ME_CREATE) ?: ME_CREATE
        vb.apply {
            rlv.layoutManager = LinearLayoutManager(activity)
            adapter = TopicAdapter(ArrayList())
            adapter.setEmptyView(R.layout.layout_empty)
            adapter.loadMoreModule.apply {
                isEnableLoadMore = false
                enableLoadMoreEndClick = false
                isAutoLoadMore = false
                isEnableLoadMoreIfNotFullPage = false
            }
            adapter.setOnItemClickListener { adapter, view, position ->
                (adapter.data[position] as? SubjectBean)?.apply {
                    CommentF.subjectBean = this
                    ContainerA.launch(CommentF())
                }
            }
            rlv.adapter = adapter
        }
    }

    override fun bindData() {

        // 绑定数据
        if (mType == ME_CREATE) vm.getMyCreateTopics() else vm.getMyJoinTopics()
        vm.subjectList.observe(this) {
            // Completion is signalled before the empty check, so the load-more state is reset even
            // when the handler returns early.
            adapter.loadMoreModule.loadMoreComplete()
            if (it.isNullOrEmpty())
                return@observe
            // Results are appended without clearing, so a second emission adds to the items
            // already shown.
            adapter.addData(it)
            adapter.notifyDataSetChanged()
        }
    }


}
