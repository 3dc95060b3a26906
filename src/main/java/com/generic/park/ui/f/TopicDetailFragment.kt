/*
 * Shows a topic screen whose header back button closes the host activity. Its add action opens a
 * comment screen for the topic id given at construction, which defaults to an empty string.
 */
package com.generic.park.ui.f

import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import com.generic.base.App
import com.generic.base.BF
import com.generic.park.databinding.TopicDetailFragmentBinding
import com.generic.park.ui.a.ContainerA
import com.generic.park.vm.TopicVM

class TopicDetailFragment(p: String = "") : BF<TopicDetailFragmentBinding, TopicVM>() {
    private val mTopicId: String = p

    override fun bindVB(inflater: LayoutInflater): TopicDetailFragmentBinding {
        return TopicDetailFragmentBinding.inflate(inflater)
    }

    override fun bindVM(): TopicVM {
        return ViewModelProvider.AndroidViewModelFactory.getInstance(App.instance!!)
            .create(TopicVM::class.java)
    }

    override fun bindData() {


    }

    override fun bindUI() {
        vb.header.apply {
            iBtnBack.setOnClickListener { activity?.finish() }
            tvTitle.text = "话题"
        }
        vb.tvAdd.setOnClickListener {
            // Opens CommentIssueFragment inside ContainerA with the same topic id.
            activity?.let { ContainerA.launch(it, CommentIssueFragment(mTopicId)) }
        }
    }
}
