/*
 * Runs one search screen for either goods or topics, chosen by the shared companion field type
 * before the screen is built. bindUI sets the title, wires the search button to the matching view
 * model call and creates only that type's adapter. bindData replaces the adapter contents with
 * each non-null result. Tapping a result needs a login, then hands the item to the next screen
 * through a static field and launches it in ContainerA.
 */
package com.generic.park.ui.f

import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.generic.base.App
import com.generic.base.BF
import com.generic.park.R
import com.generic.park.databinding.SearchFBinding
import com.generic.park.m.account.AccountManager
import com.generic.park.m.ec.ECGood
import com.generic.park.m.topic.SubjectBean
import com.generic.park.ui.a.ContainerA
import com.generic.park.ui.rlva.ECAdapter
import com.generic.park.ui.rlva.TopicAdapter
import com.generic.park.utils.ToastManager
import com.generic.park.vm.SearchVM

class SearchF : BF<SearchFBinding, SearchVM>() {
    companion object {
        const val GOOD = "good"
        const val SUBJECT = "subject"
        /**
         * Shared by every SearchF instance, so a caller sets it before the fragment is created; it
         * picks the title, the search call and which adapter is created.
         */
        var type = GOOD
    }

    lateinit var goodAdapter: ECAdapter
    lateinit var topicAdapter: TopicAdapter

    override fun bindVB(inflater: LayoutInflater) = SearchFBinding.inflate(inflater)

    override fun bindVM(): SearchVM {
        return ViewModelProvider.AndroidViewModelFactory.getInstance(App.instance)
            .create(SearchVM::class.java)
    }

    override fun bindUI() {

        vb.header.iBtnBack.setOnClickListener { activity?.finish() }
        vb.header.tvTitle.text=if (type == GOOD) "商品搜索" else "话题搜索"

        vb.btnSearch.setOnClickListener {
            // Whitespace is trimmed first, so input of only spaces counts as empty and shows the
            // warning instead of searching.
            var keyword = vb.etSearch.text.trim().toString()
            if (keyword.isNotEmpty()) {
                if (type == GOOD) vm.searchGood(keyword) else vm.searchSubject(keyword)
            } else {
                ToastManager.toastWarning("请输入要搜索的内容")
            }
        }

        vb.rlv.layoutManager = LinearLayoutManager(activity)
        when (type) {
            GOOD -> {
                val emptyList = ArrayList<ECGood>()
                goodAdapter = ECAdapter(emptyList)
                // A tap does nothing unless AccountManager.checkLogin returns true; otherwise the
                // item is stored in EcGoodDetailF.data before that screen is launched.
                goodAdapter.setOnItemClickListener { adapter, view, position ->
                    if (!AccountManager.checkLogin())
                        return@setOnItemClickListener
                    EcGoodDetailF.data = adapter.data[position] as ECGood
                    ContainerA.launch(EcGoodDetailF())
                }
                goodAdapter.setEmptyView(R.layout.layout_empty)
                // Load-more is left to manual triggering, with no auto loading and no click on the
                // end view, and it stays allowed when the list does not fill the page.
                goodAdapter.apply {
                    loadMoreModule.enableLoadMoreEndClick = false
                    loadMoreModule.isAutoLoadMore = false
                    loadMoreModule.isEnableLoadMoreIfNotFullPage = true
                }
                vb.rlv.adapter = goodAdapter
            }
            else -> {
                val emptyList = ArrayList<SubjectBean>()
                topicAdapter = TopicAdapter(emptyList)
                topicAdapter.setOnItemClickListener { adapter, view, position ->
                    if (!AccountManager.checkLogin())
                        return@setOnItemClickListener
                    // Same handoff as for goods: the topic goes into CommentF.subjectBean before
                    // CommentF is launched.
                    CommentF.subjectBean = adapter.data[position] as SubjectBean
                    ContainerA.launch(CommentF())
                }
                topicAdapter.setEmptyView(R.layout.layout_empty)
                topicAdapter.apply {
                    loadMoreModule.enableLoadMoreEndClick = false
                    loadMoreModule.isAutoLoadMore = false
                    loadMoreModule.isEnableLoadMoreIfNotFullPage = true
                }
                vb.rlv.adapter = topicAdapter
            }
        }
    }

    override fun bindData() {
        vm.goods.observe(this) {
            // Only the null before the first search returns early; an empty result clears the
            // list, which shows the empty view.
            if (it == null) return@observe
            goodAdapter.apply {
                // Clearing before adding replaces the list, so each result set shows alone rather
                // than added to the previous one.
                data.clear()
                addData(it)
                notifyDataSetChanged()
            }
        }
        vm.subject.observe(this) {
            if (it == null) return@observe
            topicAdapter.apply {
                data.clear()
                addData(it)
                notifyDataSetChanged()
            }
        }
    }

}
