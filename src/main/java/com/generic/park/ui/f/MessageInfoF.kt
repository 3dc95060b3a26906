/*
 * Detail screen for the message stored in MessageVM.data by the list screen, with fixed fallbacks
 * when the message or its fields are null.
 */
package com.generic.park.ui.f

import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import com.generic.base.App
import com.generic.base.BF
import com.generic.data.message.MessageBean
import com.generic.park.databinding.MessageInfoBinding
import com.generic.park.vm.MessageVM
import java.text.SimpleDateFormat
import java.util.Locale

class MessageInfoF : BF<MessageInfoBinding, MessageVM>() {

    override fun bindVB(inflater: LayoutInflater): MessageInfoBinding {
        return MessageInfoBinding.inflate(inflater)
    }

    override fun bindVM(): MessageVM {
        return ViewModelProvider.AndroidViewModelFactory.getInstance(App.instance).create(MessageVM::class.java)
    }

    override fun bindUI() {
        val element: MessageBean? = MessageVM.data
        vb.header.iBtnBack.setOnClickListener {
            activity?.finish()
        }
        vb.header.tvTitle.text=element?.Title?:"消息"
        // Create is taken as seconds and multiplied by 1000 to get milliseconds, so 60 becomes
        // 60000. A null message or Create formats 0, and the device's default time zone applies.
        vb.tvTime.text= SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss",Locale.CHINA).format(((element?.Create?:0L)*1000))
        vb.tvInfo.text= element?.Info?:"暂无消息"
    }

    override fun bindData() {

    }
}
