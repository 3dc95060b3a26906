/*
 * Shows the replies to one comment in a paged list and lets the user post a new reply. ARouter
 * fills subject and comment, and comment's iD goes into the initial fetch, each load-more fetch
 * and each post. Load-more raises the view model's page before fetching, and a successful post
 * sets page back to 1 and fetches again. The list observer clears the adapter only when page is 1
 * and appends otherwise. It keeps load-more enabled only while full pages of 12 arrive.
 */
package com.generic.community.ui.reply

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.generic.base.BaseFragment
import com.generic.community.R
import com.generic.community.ui.adapter.ReplyAdapter
import com.generic.data.account.CommentBean
import com.generic.park.m.topic.ReplyBean
import com.generic.data.account.SubjectBean
import com.generic.manager.ToastManager

class ReplyFragment: BaseFragment<ReplyViewModel>() {
    @JvmField
    @Autowired(name = "subject")
    var subject: SubjectBean? =null

    @JvmField
    @Autowired(name = "comment")
    var comment: CommentBean? =null

    private val adapter = ReplyAdapter()
    override fun initContentLayout() = R.layout.reply_fragment
    override fun initData() {
        // Injection runs before anything else so that subject and comment are filled from the
        // fragment arguments before comment?.iD is read below.
        ARouter.getInstance().inject(this)
        super.initData()
        rootView?.apply {
            // The back button pops this fragment and then also finishes the hosting activity.
            findViewById<AppCompatImageButton>(R.id.ivBtnBack).setOnClickListener(object: View.OnClickListener{
                override fun onClick(v: View?) {
                    this@ReplyFragment.pop()
                    activity?.finish()
                }
            })
            findViewById<AppCompatTextView>(R.id.tvTitle).text = "回复留言区"
            findViewById<RecyclerView>(R.id.rlv).layoutManager = LinearLayoutManager(activity)
            findViewById<RecyclerView>(R.id.rlv).adapter = adapter
            adapter.setEmptyView(R.layout.layout_empty)
            adapter.setEmptyView(R.layout.layout_empty)
            adapter.loadMoreModule.enableLoadMoreEndClick = false
            adapter.loadMoreModule.isAutoLoadMore = true
            // Lets load-more start even when the first page does not fill the screen.
            adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = true
            adapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
                /**
                 * Load more data
                 */
                override fun onLoadMore() {
                    // The page is raised before the request so that the observer sees a page above
                    // 1 and appends. For example, the first load is page 1 and clears the list,
                    // and the next scroll loads page 2 and adds to it.
                    viewModel.page++
                    viewModel.getReplyList(comment?.iD?:0)
                }
            })
            findViewById<AppCompatButton>(R.id.btnCommit).setOnClickListener(object: View.OnClickListener{
                override fun onClick(v: View?) {
                    val reply = findViewById<AppCompatEditText>(R.id.etReply).text.toString().trim()
                    // Text made only of spaces trims to empty, so it is rejected here and no
                    // request is sent.
                    if(reply.isEmpty()){
                        ToastManager.toastError("请输入回复内容.")
                        return
                    }

                    // Without a comment the request is sent with id 0. After a successful reply
                    // the list is requested again from page 1.
                    viewModel?.addReply(comment?.iD?:0, reply) {
                        viewModel.page = 1
                        viewModel?.getReplyList(comment?.iD?:0)
                    }
                }
            })
        }
        viewModel?.list?.observe(this, object: Observer<List<ReplyBean>>{
            override fun onChanged(list: List<ReplyBean>) {
                // This runs on every emission, including empty pages and failures, so the loading
                // footer never stays stuck.
                adapter.loadMoreModule.loadMoreComplete()
                if (list.isEmpty()) {
                    // An empty page switches load-more off. The adapter's existing rows are left
                    // as they are, even when the page is 1.
                    adapter.loadMoreModule.isEnableLoadMore = false
                } else {
                    if (viewModel.page == 1) {
                        adapter.data.clear()
                    }
                    adapter.addData(list)
                    // A full page allows another load. For example, 12 items keep load-more on,
                    // while 7 items mark the last page and switch it off.
                    adapter.loadMoreModule.isEnableLoadMore = (list?.size == 12)
                }
            }
        })

        // The first fetch uses the view model's starting page of 1.
        viewModel.getReplyList(comment?.iD?:0)
    }
}
