/*
 * Shows the replies to one comment in a paged list, lets the user post a reply or send a like, and
 * shows the user's like state. The comment is read from the static ReplyF.comment, which must be
 * set before the fragment binds its data; when it is null, id 0 goes to every ReplyVM call.
 * ReplyVM.page is shared by the load-more listener, the reply callback and the list observer.
 */
package com.generic.park.ui.f

import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.generic.base.App
import com.generic.base.BF
import com.generic.community.ui.adapter.ReplyAdapter
import com.generic.park.R
import com.generic.park.databinding.ReplyFBinding
import com.generic.park.m.topic.CommentBean
import com.generic.park.utils.ToastManager
import com.generic.park.vm.ReplyVM

class ReplyF : BF<ReplyFBinding, ReplyVM>() {
    companion object {
        var comment: CommentBean? = null
    }

    private val adapter = ReplyAdapter()
    override fun bindVB(inflater: LayoutInflater) = ReplyFBinding.inflate(inflater)
    override fun bindVM() = ViewModelProvider.AndroidViewModelFactory.getInstance(App.instance)
        .create(ReplyVM::class.java)
    override fun bindUI() {
        vb.header.iBtnBack.setOnClickListener {
            activity?.finish()
        }
        vb.header.tvTitle.text = "回复留言区"
        vb.rlv.layoutManager = LinearLayoutManager(activity)
        vb.rlv.adapter = adapter
        adapter.setEmptyView(R.layout.layout_empty)
        adapter.loadMoreModule.apply {
            enableLoadMoreEndClick = false
            isAutoLoadMore = true
            isEnableLoadMoreIfNotFullPage = true
            setOnLoadMoreListener {
                // The page is advanced before fetching, so the observer below appends the result
                // instead of clearing the list.
                vm.page++
                vm.getReplyList(comment?.iD ?: 0)
            }
        }

        vb.btnCommit.setOnClickListener {
            val content = vb.etReply.text.toString().trim()
            if (content.isEmpty()) {
                ToastManager.toastError("请输入回复内容.")
                return@setOnClickListener
            }
            // The list is fetched again from page 1 only once the reply call invokes its callback.
            vm.addReply(comment?.iD ?: 0, content) {
                vm.page = 1
                vm.getReplyList(comment?.iD ?: 0)
            }
        }
        vb.iBtnLike.setOnClickListener {
            vm.like(comment?.iD ?: 0)
        }
    }

    override fun bindData() {
        vm.getUserState(comment?.iD ?: 0)
        vm.list.observe(this) {
            adapter.loadMoreModule.loadMoreComplete()
            if (it.isNotEmpty()) {
                // Page 1 replaces the current rows and later pages are appended; an empty result
                // keeps the existing rows and only turns load-more off.
                if (vm.page == 1) adapter.data.clear()
                adapter.addData(it)
                // Only a full page of 12 suggests more replies can be loaded
                adapter.loadMoreModule.isEnableLoadMore = it.size == 12
            } else adapter.loadMoreModule.isEnableLoadMore = false
        }
        vm.state.observe(this) {
            // A like value of 1 shows the liked icon; any other value, or a null state, shows the
            // unlike icon.
            val iconSrc =
                if ((it?.like ?: 0) == 1) R.mipmap.liked
                else R.mipmap.unlike
            vb.iBtnLike.setImageResource(iconSrc)
        }
        vm.getReplyList(comment?.iD ?: 0)
    }
}
