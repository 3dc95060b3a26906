/*
 * Shows the replies to one comment in a paged list and lets the user post a new reply. initData
 * injects the router arguments, wires the back button, list, load-more and commit button, observes
 * the view model's list and requests the first page. The page counter lives in the view model and
 * is shared: load-more raises it before requesting, a successful reply sets it back to 1, and the
 * observer reads it to decide whether to replace or append. A null comment makes every request use
 * id 0.
 */
package com.generic.community.ui.app

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.generic.base.BaseFragment
import com.generic.community.R
import com.generic.community.ui.adapter.ReplyAdapter
import com.generic.data.account.AppBean
import com.generic.data.account.CommentBean
import com.generic.manager.ToastManager

class AppReplyFragment : BaseFragment<AppReplyViewModel>() {
    @JvmField
    var app: AppBean? = null
    @JvmField
    var comment: CommentBean? = null
    private val adapter = ReplyAdapter()

    override fun initContentLayout(): Int {
        return R.layout.reply_fragment
    }

    override fun initData() {
        // Must run before app and comment are read, which the click handlers and the first request
        // here do.
        ARouter.getInstance().inject(this)
        super.initData()
        rootView?.run {
            findViewById<AppCompatImageButton>(R.id.ivBtnBack).setOnClickListener {
                // Pops the fragment and also finishes the host activity.
                pop()
                activity?.finish()
            }
            findViewById<AppCompatTextView>(R.id.tvTitle).text = "回复留言区"
            val rlv = findViewById<RecyclerView>(R.id.rlv)
            val btnCommit = findViewById<AppCompatButton>(R.id.btnCommit)
            rlv.layoutManager = LinearLayoutManager(activity)
            rlv.adapter = adapter
            adapter.setEmptyView(R.layout.layout_empty)
            rlv.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
            //自动加载更多
            adapter.setEmptyView(R.layout.layout_empty)
            adapter.loadMoreModule?.enableLoadMoreEndClick = false //不启用点击结束加载更多
            adapter.loadMoreModule?.isAutoLoadMore = true //自动加载
            adapter.loadMoreModule?.isEnableLoadMoreIfNotFullPage = true //即便第一页没有填满也能触发上拉加载
            adapter.loadMoreModule?.setOnLoadMoreListener {
                // Raised before the request so it names the next page, e.g. from 1 to 2.
                viewModel.page++
                viewModel.getReplyList(comment?.iD ?: 0)
            }
            btnCommit.setOnClickListener {
                val etReply = findViewById<AppCompatEditText>(R.id.etReply)
                // Text is trimmed, so input of only spaces counts as empty.
                val txt = etReply.text.toString().trim()
                if (txt.isEmpty()) {
                    ToastManager.toastError("请输入回复内容.")
                    return@setOnClickListener
                }
                // After a successful reply the list is requested again from page 1.
                viewModel?.addReply(comment?.iD ?: 0, txt) {
                    viewModel.page = 1
                    viewModel?.getReplyList(comment?.iD ?: 0)
                }
            }
        }
        // Each page delivered by the view model ends the current load-more state before being
        // shown.
        viewModel?.list?.observe(this, Observer { list ->
            adapter.loadMoreModule?.loadMoreComplete()
            if (list.isNotEmpty()) {
                if (viewModel.page == 1) {
                    // On page 1 old items are dropped, so reloading after a reply does not show
                    // duplicates.
                    adapter.data.clear()
                }
                adapter.addData(list)
                // More pages are fetched only when a full page of 12 came back; e.g. 12 items keep
                // load-more on, 7 turn it off.
                adapter.loadMoreModule?.isEnableLoadMore = list.size == 12
            } else {
                // An empty page stops paging and keeps the items already shown.
                adapter.loadMoreModule?.isEnableLoadMore = false
            }
        })
        // First request uses the view model's current page, normally 1.
        viewModel.getReplyList(comment?.iD ?: 0)
    }
}
