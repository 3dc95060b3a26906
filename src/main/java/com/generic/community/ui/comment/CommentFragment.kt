/*
 * Shows the comments of one subject as a list that loads 12 comments per page from
 * CommentViewModel and adds each new page to a load-more adapter. ARouter sets subject from the
 * fragment arguments in initData, before the first request, and its iD is sent with every list
 * request (0 when absent). viewModel.page is shared state: load-more raises it before asking for
 * the next page, the reload on show resets it to 1, and the list observer clears old rows only
 * when it is 1. Tapping a comment opens the reply screen and the commit button opens the
 * add-comment screen, both found by route path.
 */
package com.generic.community.ui.comment

import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.generic.base.BaseFragment
import com.generic.community.R
import com.generic.data.account.CommentBean
import com.generic.data.account.SubjectBean
import com.generic.manager.KeyValueManager

class CommentFragment : BaseFragment<CommentViewModel>() {

    /**
     * Set from the "subject" argument when initData calls ARouter inject; until then it is null
     * and requests send subject id 0.
     */
    @JvmField
    var subject: SubjectBean? = null

    /**
     * The one adapter that both the list observer and the load-more listener change, so rows and
     * load-more state stay in step.
     */
    private var adapter: CommentAdapter = CommentAdapter()

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A post within the last 60 seconds, stamped by createComment, triggers one reload from
        // page 1 when this fragment is shown again; the stamp is cleared so later shows skip it.
        val commentAdd = KeyValueManager.getLong("kv_comment_add", 0L)
        val offset = System.currentTimeMillis() - commentAdd
        // Example: a post 30000 ms ago gives offset 30000 and a reload, while one 90000 ms ago
        // does not; a cleared stamp of 0 gives an offset equal to the current time, so nothing
        // reloads.
        if (!hidden && offset < 60000) {
            KeyValueManager.setLong("kv_comment_add", 0)
            viewModel.page = 1
            viewModel?.getCommentList(subject?.iD ?: 0L)
        }
    }

    override fun initContentLayout(): Int {
        return R.layout.comment_fragment
    }

    override fun initData() {
        // Must come before the first getCommentList so that subject, and so its iD, is already
        // set.
        ARouter.getInstance().inject(this)
        super.initData()

        viewModel?.getCommentList(subject?.iD ?: 0L)
        // Each page the view model publishes comes here; loadMoreComplete runs first so the
        // pending load-more ends even when the page is empty.
        viewModel?.list?.observe(this, object : Observer<List<CommentBean>> {
            override fun onChanged(list: List<CommentBean>) {
                adapter.loadMoreModule.loadMoreComplete()
                if (list.isNotEmpty()) {
                    // Page 1 is a fresh load and replaces old rows; later pages are added after
                    // the existing ones.
                    if (viewModel.page == 1) {
                        adapter.data.clear()
                    }
                    adapter.addData(list)
                    // Only a full page of 12 leaves load-more on; a page of 7 means the end was
                    // reached, so paging stops.
                    adapter.loadMoreModule.isEnableLoadMore = list.size == 12
                } else {
                    adapter.loadMoreModule.isEnableLoadMore = false
                }
            }
        })

        rootView?.apply {
            findViewById<AppCompatImageButton>(R.id.ivBtnBack).setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View) {
                    // Leaves this fragment and also finishes its hosting activity.
                    pop()
                    activity?.finish()
                }
            })
            findViewById<AppCompatTextView>(R.id.tvTitle).text = subject?.title ?: ""

            val rlv = findViewById<RecyclerView>(R.id.rlv);
            rlv.layoutManager = LinearLayoutManager(activity)
            rlv.adapter = adapter

            adapter.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, pos: Int) {
                    // Sends the tapped comment and the subject to the reply route; the route
                    // result is started only when it is a BaseFragment.
                    val fragment: Any? = ARouter.getInstance()
                        .build("/community/subject/reply")
                        .withSerializable("comment", this@CommentFragment.adapter.data[pos])
                        .withSerializable("subject", subject)
                        .navigation()
                    if (fragment != null && fragment is BaseFragment<*>) {
                        start(fragment, true)
                    }
                }
            })
            adapter.setEmptyView(R.layout.layout_empty)
            adapter.loadMoreModule.enableLoadMoreEndClick = false
            adapter.loadMoreModule.isAutoLoadMore = true
            // Lets load-more fire even when the first page does not fill the screen.
            adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = true
            adapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore() {
                    // Raised before the request, so the observer sees a page above 1 and appends
                    // instead of clearing.
                    viewModel.page++
                    viewModel.getCommentList(subject?.iD ?: 0L)
                }
            })

            findViewById<AppCompatButton>(R.id.btnCommit).setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View) {
                    // After a successful post, createComment stamps kv_comment_add, which makes
                    // onHiddenChanged reload from page 1 when this fragment shows again.
                    val fragment: Any? = ARouter.getInstance()
                        .build("/community/comment/add")
                        .withSerializable("subject", subject)
                        .navigation()
                    if (fragment != null && fragment is BaseFragment<*>) {
                        start(fragment, true)
                    }
                }
            })
        }
    }
}
