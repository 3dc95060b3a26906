/*
 * Drives the sign-up screen. It wires the register, sign-in and policy controls, and signUp
 * validates the form field by field. Name and password reach RegisterViewModel.register only once
 * every rule passes. Each failed rule sets an error on its own field and returns, so only the
 * first problem is shown. The screen closes through pop when the sign-in link is tapped or when
 * the account observed in onResume turns non-null, which a successful registration produces.
 */
package com.generic.account.ui.register

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.launcher.ARouter
import com.generic.account.R
import com.generic.base.BaseFragment
import com.generic.manager.AccountManager
import com.generic.manager.ToastManager
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import java.util.regex.Pattern

class RegisterFragment : BaseFragment<RegisterViewModel>() {

    /**
     * Listeners are attached only when the root view and each control are found; a missing control
     * is skipped without failing.
     */
    override fun initData() {
        super.initData()
        rootView?.let {
            it.findViewById<AppCompatButton>(R.id.btnRegister)?.let { view ->
                view.setOnClickListener { signUp() }
            }
            it.findViewById<MaterialTextView>(R.id.btnSignIn)?.let { view ->
                view.setOnClickListener { pop() }
            }
            it.findViewById<AppCompatTextView>(R.id.tvUserPolicy)?.let { view ->
                view.setOnClickListener {
                    ARouter.getInstance()
                        .build("/browser/home")
                        .withInt("page", 1)
                        .navigation()
                }
            }
        }
    }

    /**
     * Checks run in a fixed order (policy checkbox, username, password, confirmation), and the
     * first failing check returns early, so later fields are not checked on that attempt.
     */
    private fun signUp() {
        rootView?.let {
            if (!it.findViewById<MaterialCheckBox>(R.id.cbUserPolicy).isChecked){
                ToastManager.toastError("请阅读并同意用户隐私协议.")
                return
            }

            // Trimming happens first, so only inner spaces reach the space check; for example "
            // alice01 " becomes "alice01" and passes.
            val userName = it.findViewById<TextInputEditText>(R.id.etUserName)
                .text.toString().trim()
            if (userName.contains(" ")) {
                it.findViewById<TextInputEditText>(R.id.etUserName)
                    .error = "用户名不能包含空格"
                return
            }
            // The length is counted after trimming, so "abcde" (5) fails while "abcdef" (6)
            // passes.
            if (userName.length < 6) {
                it.findViewById<TextInputEditText>(R.id.etUserName)
                    .error = "用户名不能少于6个字符"
                return
            }
            if (userName.contains("@")) {
                it.findViewById<TextInputEditText>(R.id.etUserName)
                    .error = "用户名不能是邮箱"
                return
            }
            // The lazy group can absorb the rest of the string, so this matches any name whose
            // first character is a digit; "13800138000" and "9user" both fail.
            if (Pattern.matches("^\\d(.*?)\\w*\$", userName)) {
                it.findViewById<TextInputEditText>(R.id.etUserName)
                    .error = "用户名不能使用数字开头,也不能是手机号"
                return
            }
            // This has the same shape as the digit rule, so any name starting with lowercase
            // "test" fails, such as "tester1"; the match is case-sensitive, so "Test01" passes.
            if (Pattern.matches("^(test)(.*?)\\w*\$", userName)) {
                it.findViewById<TextInputEditText>(R.id.etUserName)
                    .error = "用户名禁止使用test开头"
                return
            }

            // The password must be 6 to 16 characters after trimming, and the trimmed value is the
            // one checked and sent.
            val password = it.findViewById<TextInputEditText>(R.id.etPassword)
                .text.toString().trim()
            if (password.length < 6) {
                it.findViewById<TextInputEditText>(R.id.etPassword)
                    .error = "密码不能少于6个字符"
                return
            }
            if (password.length > 16) {
                it.findViewById<TextInputEditText>(R.id.etPassword)
                    .error = "密码不能多于16个字符"
                return
            }

            // The confirmation gets the same bounds before the equality test, so a short
            // confirmation reports a length error rather than a mismatch.
            val rePassword = it.findViewById<TextInputEditText>(R.id.etRePassword)
                .text.toString().trim()
            if (rePassword.length < 6) {
                it.findViewById<TextInputEditText>(R.id.etRePassword)
                    .error = "密码不能少于6个字符"
                return
            }
            if (rePassword.length > 16) {
                it.findViewById<TextInputEditText>(R.id.etRePassword)
                    .error = "密码不能多于16个字符"
                return
            }
            // The call uses a null-safe receiver, so nothing is sent if viewModel is null.
            if (password == rePassword) {
                viewModel?.register(userName, password)
            } else {
                it.findViewById<TextInputEditText>(R.id.etRePassword)
                    .error = "两次输入的密码不相同"
            }
        }
    }

    override fun initContentLayout(): Int {
        return R.layout.register_fragment
    }

    /**
     * Existing observers are removed before adding one, so repeated resumes do not stack duplicate
     * observers. Any non-null account delivered here closes the screen, including the one
     * RegisterViewModel publishes after sign-up.
     */
    override fun onResume() {
        super.onResume()
        // Leave this screen once an account is available
        AccountManager.getInfo().removeObservers(this)
        AccountManager.getInfo().observe(this, {
            if (it != null) pop()
        })
    }
}
