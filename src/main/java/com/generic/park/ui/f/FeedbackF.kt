/*
 * A screen for sending user feedback. The header's back button closes the host activity. The
 * commit button sends the trimmed text to FeedbackVM.feedback, but only once
 * AccountManager.checkLogin() returns true. The fragment then watches FeedbackVM.isCommitOk, and
 * on true it shows a success toast and closes the activity.
 */
package com.generic.park.ui.f

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.generic.base.App
import com.generic.base.BF
import com.generic.park.databinding.FeedbackFBinding
import com.generic.park.m.account.AccountManager
import com.generic.park.utils.ToastManager
import com.generic.park.vm.FeedbackVM

class FeedbackF : BF<FeedbackFBinding, FeedbackVM>() {
    override fun bindVB(inflater: LayoutInflater): FeedbackFBinding =
        FeedbackFBinding.inflate(layoutInflater)

    override fun bindVM(): FeedbackVM = ViewModelProvider.AndroidViewModelFactory.getInstance(
        App.instance
    ).create(FeedbackVM::class.java)

    override fun bindUI() {
        vb.header.apply {
            iBtnBack.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View) {
                    activity?.finish()
                }
            })
            tvTitle.text = "意见反馈"
        }
        vb.btnCommit.setOnClickListener {

            if (AccountManager.checkLogin()) {
                // Null editor text becomes an empty string, and an empty entry is still passed to
                // feedback unchanged.
                val content = vb.etContent.text?.toString()?.trim() ?: ""
                vm.feedback(content)
            }

        }
    }

    override fun bindData() {
        vm.isCommitOk.observe(this, Observer {
            // Only an explicit true acts here; false or null leaves the screen open.
            if (it == true) {
                ToastManager.toastSucceed("提交成功")
                activity?.finish()
            }
        })
    }
}
