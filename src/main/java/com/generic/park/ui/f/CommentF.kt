/*
 * Shows the comments for the subject in the shared subjectBean, which callers set before
 * launching. bindData requests the user's like and subscribe state and the first page of comments,
 * and observers render both. Scrolling to the end fetches the next page, tapping a comment opens
 * ReplyF, and commit opens CommentAddF after checkLogin. Returning reloads page 1 if
 * "kv_comment_add" holds a timestamp under a minute old.
 */
package com.generic.park.ui.f

import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.generic.base.App
import com.generic.base.BF
import com.generic.park.R
import com.generic.park.databinding.CommentFBinding
import com.generic.park.m.account.AccountManager
import com.generic.park.m.topic.SubjectBean
import com.generic.park.ui.a.ContainerA
import com.generic.park.ui.rlva.CommentAdapter
import com.generic.park.utils.KV
import com.generic.park.vm.CommentVM

class CommentF : BF<CommentFBinding, CommentVM>(){
    companion object{
        /**
         * Shared by all instances; when null, the title falls back to "" and every request uses id
         * 0.
         */
        var subjectBean :SubjectBean? = null
    }
    private var adapter =CommentAdapter()
    override fun bindVB(inflater: LayoutInflater): CommentFBinding =CommentFBinding.inflate(inflater)
    override fun bindVM(): CommentVM= ViewModelProvider.AndroidViewModelFactory.getInstance(App.instance).create(CommentVM::class.java)

    override fun bindUI() {
        vb.header.iBtnBack.setOnClickListener { this.activity?.finish()  }
        vb.header.tvTitle.text = subjectBean?.title ?: ""
        vb.btnCommit.setOnClickListener {  }

        vb.rlv.layoutManager= LinearLayoutManager(activity)
        vb.rlv.adapter=adapter
        adapter.loadMoreModule.setOnLoadMoreListener {
            // Raising the page before fetching makes the list observer append instead of clearing.
            vm.page++
            vm.getCommentList(subjectBean?.iD ?: 0)
        }

        adapter.setOnItemClickListener { _, _, position ->
            val bean = this@CommentF.adapter.data[position]
            // The tapped comment reaches ReplyF through its companion field, the same way this
            // screen receives its subject.
            ReplyF.comment =bean
            ContainerA.launch(ReplyF())
        }

        vb.btnCommit.setOnClickListener {
            if(AccountManager.checkLogin()){
                CommentAddF.subjectBean = subjectBean
                ContainerA.launch(CommentAddF())
            }
        }

        vb.iBtnLike.setOnClickListener { vm.like(subjectBean?.iD ?: 0) }
        vb.iBtnSubscribe.setOnClickListener { vm.subscribe(subjectBean?.iD ?: 0) }
    }

    override fun bindData() {
        vm.getUserState(subjectBean?.iD ?: 0)
        vm.getCommentList(subjectBean?.iD ?: 0)
        vm.list.observe(this){
            adapter.loadMoreModule.loadMoreComplete()
            if(it.isNotEmpty()){
                // Only page 1 clears the old rows, as on a reload after a new comment; later pages
                // append.
                if(vm.page == 1)adapter.data.clear()
                adapter.addData(it)
                // only a full page of 12 means more comments may follow
                adapter.loadMoreModule.isEnableLoadMore = (it.size == 12)
            }else{
                adapter.loadMoreModule.isEnableLoadMore = false
            }
        }

        vm.state.observe(this){
            // A null state counts as 0, showing the unlike and unsubscribed icons.
            if((it?.like ?: 0) == 1)
                vb.iBtnLike.setImageResource(R.mipmap.liked)
            else
                vb.iBtnLike.setImageResource(R.mipmap.unlike)

            if((it?.subscribe ?: 0) == 1)
                vb.iBtnSubscribe.setImageResource(R.mipmap.subscribed)
            else
                vb.iBtnSubscribe.setImageResource(R.mipmap.unsubscribed)
        }
    }

    // The screen is never hidden, so coming back to it counts as being shown again.
    override fun onResume() { super.onResume(); onHiddenChanged(false) }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // reload the list when a comment was added within the last minute
        val kvLong = KV.getL("kv_comment_add", 0)
        val timeDiff = System.currentTimeMillis() - kvLong
        // E.g. stored 30000 ms ago: 30000 < 60000, so the stamp is reset to 0 to stop a second
        // reload and page 1 is fetched; a stored 0 gives a huge difference and no reload.
        if(!hidden && timeDiff < 60000){
            KV.set("kv_comment_add", 0L)
            vm.page = 1
            vm.getCommentList(subjectBean?.iD ?: 0)
        }
    }
}
