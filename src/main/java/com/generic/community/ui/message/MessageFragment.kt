/*
 * Shows the message list screen. It asks the view model to load messages, wires up the back button
 * and title, and binds a vertical RecyclerView to a MessageAdapter that starts empty. Tapping a
 * row routes to the detail screen with that row's MessageBean as the "data" argument. The LiveData
 * observer swaps in each non-empty list that arrives.
 */
package com.generic.community.ui.message

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.generic.base.BaseFragment
import com.generic.community.R
import com.generic.community.ui.adapter.MessageAdapter
import com.generic.data.message.MessageBean

class MessageFragment : BaseFragment<MessageViewModel>() {
    override fun initContentLayout(): Int = R.layout.message_fragment

    override fun initData() {
        super.initData()
        // Fetching starts before the observer is attached, which works because LiveData hands its
        // latest value to an observer when it registers.
        viewModel?.getMessage()
        rootView?.run {
            findViewById<AppCompatImageButton>(R.id.ivBtnBack).setOnClickListener {
                pop()
            }
            (findViewById<AppCompatTextView>(R.id.tvTitle)).text = "消息"

            findViewById<RecyclerView>(R.id.rlvMessage).layoutManager = LinearLayoutManager(activity)

            val data = mutableListOf<MessageBean>()
            val adapter = MessageAdapter(data)
            findViewById<RecyclerView>(R.id.rlvMessage).adapter = adapter

            adapter.setOnItemClickListener { _, _, position ->
                val bean = adapter.data[position]
                // The nullable cast yields null when the route returns no fragment, and then no
                // screen is opened.
                val fragment = ARouter.getInstance()
                    .build("/community/message/info")
                    .withSerializable("data", bean)
                    .navigation() as MessageInfoFragment?
                fragment?.run {
                    this@MessageFragment.start(this, true)
                }
            }

            viewModel.message.observe(this@MessageFragment, Observer { list ->
                list?.run {
                    // A null or empty list leaves the rows already shown in place.
                    if (isNotEmpty()) {
                        adapter.data.clear()
                        adapter.addData(this)
                    }
                }
            })
        }
    }
}
