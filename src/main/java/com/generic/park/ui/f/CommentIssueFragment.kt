/*
 * A screen whose only behaviour is its header back button, which finishes the host activity;
 * bindData requests nothing from TopicVM.
 */
package com.generic.park.ui.f

import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import com.generic.base.App
import com.generic.base.BF
import com.generic.park.databinding.CommentIssueFragmentBinding
import com.generic.park.vm.TopicVM

/**
 * p defaults to an empty string, so the screen can be created with no arguments.
 */
class CommentIssueFragment(p: String = "") : BF<CommentIssueFragmentBinding, TopicVM>() {
    override fun bindVB(inflater: LayoutInflater): CommentIssueFragmentBinding=CommentIssueFragmentBinding.inflate(inflater)

    override fun bindVM(): TopicVM= ViewModelProvider.AndroidViewModelFactory.getInstance(App.instance).create(TopicVM::class.java)

    override fun bindUI() {
        vb.header.iBtnBack.setOnClickListener { this.activity?.finish() }
    }

    override fun bindData() {

    }
}
