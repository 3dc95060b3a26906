/*
 * Message list screen. bindData asks for the messages, and the observer on the message LiveData
 * refills the adapter. A tap stores the chosen bean in the shared MessageVM.data, which
 * MessageInfoF reads for its detail view.
 */
package com.generic.park.ui.f

import android.view.LayoutInflater
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.generic.base.App
import com.generic.base.BF
import com.generic.data.message.MessageBean
import com.generic.park.databinding.MessageFBinding
import com.generic.park.ui.a.ContainerA
import com.generic.park.ui.rlva.MessageAdapter
import com.generic.park.vm.MessageVM

class MessageF : BF<MessageFBinding, MessageVM>() {

    override fun bindVB(inflater: LayoutInflater): MessageFBinding {
        return MessageFBinding.inflate(inflater)
    }

    override fun bindVM(): MessageVM {
        return ViewModelProvider.AndroidViewModelFactory.getInstance(App.instance).create(MessageVM::class.java)
    }

    override fun bindUI() {
        vb.header.iBtnBack.setOnClickListener {
            activity?.finish()
        }
        vb.header.tvTitle.text="消息"
        vb.rlvMessage.layoutManager = LinearLayoutManager(activity)
        val adapter = MessageAdapter(ArrayList())
        vb.rlvMessage.adapter=adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            val element = adapter.data[position] as MessageBean
            // This must be set before launching, because MessageInfoF reads it in bindUI.
            MessageVM.data =element
            ContainerA.launch(MessageInfoF())
        }
        vm.message.observe(this, Observer {
            // A null or empty result leaves the current list as it is, so a failed or empty load
            // does not clear items already shown.
            if (!it.isNullOrEmpty()){
                // Clearing before adding replaces the list instead of appending duplicates.
                adapter.data.clear()
                adapter.addData(it)
            }
        })
    }

    override fun bindData() {
        vm.getMessage()
    }
}
