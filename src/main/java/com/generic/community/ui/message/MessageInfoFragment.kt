/*
 * Detail screen reached through the "/community/message/info" route. onCreate lets ARouter copy
 * the routed MessageBean into data. initData then fills the title, time and body views, each
 * falling back to a fixed value when data or that field is null.
 */
package com.generic.community.ui.message

import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.generic.base.BaseFragment
import com.generic.community.R
import com.generic.data.message.MessageBean
import java.text.SimpleDateFormat
import java.util.Locale

@Route(path = "/community/message/info")
class MessageInfoFragment : BaseFragment<MessageViewModel>() {
    /**
     * Exposed as a plain Java field so the injector can assign it directly.
     */
    @JvmField
    var data: MessageBean? = null

    override fun initContentLayout(): Int = R.layout.message_info_fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initData reads data, so injection has to happen first.
        ARouter.getInstance().inject(this)
    }

    override fun initData() {
        super.initData()
        rootView?.run {
            findViewById<AppCompatImageButton>(R.id.ivBtnBack).setOnClickListener {
                pop()
            }
            (findViewById<AppCompatTextView>(R.id.tvTitle)).text = data?.Title?:"消息"

            (findViewById<AppCompatTextView>(R.id.tvTime)).text = SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.CHINA).format((data?.Create ?: 0L) * 1000L)

            (findViewById<AppCompatTextView>(R.id.tvInfo)).text = data?.Info?:"暂无消息"
        }
    }
}
