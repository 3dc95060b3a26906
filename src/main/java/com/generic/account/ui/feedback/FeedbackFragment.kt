/*
 * Feedback screen. The commit button sends the trimmed text to FeedbackViewModel, but only when
 * the user is logged in. The fragment closes itself with a success toast once the view model's
 * isCommitOk flag turns true.
 */
package com.generic.account.ui.feedback

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.generic.account.R
import com.generic.base.BaseFragment
import com.generic.manager.AccountManager
import com.generic.manager.ToastManager
import com.google.android.material.textfield.TextInputEditText

class FeedbackFragment : BaseFragment<FeedbackViewModel>() {

    override fun initContentLayout(): Int {
        return R.layout.feedback_fragment
    }

    override fun initData() {
        super.initData()
        // The flag starts false, so its first emission is ignored. Only a later true triggers the
        // toast and pop.
        viewModel?.isCommitOk?.observe(this, Observer {
            if (it == true) {
                ToastManager.toastSucceed("提交成功")
                pop()
            }
        })
        rootView?.apply {
            findViewById<AppCompatImageButton>(R.id.ivBtnBack).setOnClickListener {
                pop()
            }
            findViewById<AppCompatTextView>(R.id.tvTitle).apply {
                text = "意见反馈"
            }
            findViewById<AppCompatButton>(R.id.btnCommit).setOnClickListener {
                if (AccountManager.checkLogin()) {
                    // A missing field or null text becomes an empty string, so the request is
                    // still sent.
                    val content =
                        findViewById<TextInputEditText>(R.id.etContent)?.text?.toString()
                            ?.trim() ?: ""
                    viewModel?.feedback(content)
                }
            }
        }
    }
}
