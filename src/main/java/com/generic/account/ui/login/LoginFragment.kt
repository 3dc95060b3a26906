/*
 * Login screen. It validates the name and password locally and hands them to LoginViewModel. It
 * closes both itself and its activity as soon as AccountManager's account info becomes non-null.
 * The sign-up link opens RegisterFragment.
 */
package com.generic.account.ui.login

import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.RegexUtils
import com.generic.account.R
import com.generic.account.ui.register.RegisterFragment
import com.generic.base.BaseFragment
import com.generic.manager.AccountManager
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import java.util.regex.Pattern

class LoginFragment : BaseFragment<LoginViewModel>() {

    override fun initContentLayout(): Int {
        return R.layout.login_fragment
    }

    override fun initData() {
        super.initData()
        rootView?.apply {
            findViewById<AppCompatButton>(R.id.btnLogin).setOnClickListener {
                signIn()
            }
            findViewById<MaterialTextView>(R.id.btnSignUp).setOnClickListener {
                start(RegisterFragment(), true)
            }
        }
    }

    private fun signIn() {
        rootView?.let {
            val name = it.findViewById<TextInputEditText>(R.id.etUserName).text.toString().trim()
            val isMobileExact = RegexUtils.isMobileExact(name)
            val isEmail = RegexUtils.isEmail(name)
            // Exact mobile numbers and emails skip every name rule below. Other names stop at the
            // first failing check, which puts its message on the field. For example, ab@cdefg
            // fails isEmail, passes the space and length checks, and stops at the @ check.
            if (!isMobileExact && !isEmail) {
                if (name.contains(" ")) {
                    it.findViewById<TextInputEditText>(R.id.etUserName).error = "用户名不能包含空格"
                    return@let
                }
                if (name.length < 6) {
                    it.findViewById<TextInputEditText>(R.id.etUserName).error = "用户名不能少于6个字符"
                    return@let
                }
                if (name.contains("@")) {
                    it.findViewById<TextInputEditText>(R.id.etUserName).error = "请输入正确的Email"
                    return@let
                }
                // Matches any name beginning with a digit, such as 123abc, because (.*?) absorbs
                // the rest of the line.
                if (Pattern.matches("^\\d(.*?)\\w*$", name)) {
                    it.findViewById<TextInputEditText>(R.id.etUserName).error =
                        "用户名不能使用数字开头,或请输入正确的手机号码"
                    return@let
                }
                // Case-sensitive, so Test1234 passes while test1234 is rejected.
                if (Pattern.matches("^(test)(.*?)\\w*$", name)) {
                    it.findViewById<TextInputEditText>(R.id.etUserName).error = "用户名禁止使用test开头"
                    return@let
                }
            }
            val password = it.findViewById<TextInputEditText>(R.id.etPassword).text.toString()
            val trimmedPassword = password.trim()
            // The length is measured on the trimmed password, and that trimmed value is what gets
            // sent. The allowed range is 6 to 16 characters.
            if (trimmedPassword.length < 6) {
                it.findViewById<TextInputEditText>(R.id.etPassword).error = "密码不能少于6个字符"
                return@let
            }
            if (trimmedPassword.length > 16) {
                it.findViewById<TextInputEditText>(R.id.etPassword).error = "密码不能多于16个字符"
                return@let
            }
            viewModel?.login(name, trimmedPassword)
        }
    }

    override fun onResume() {
        super.onResume()
        // Removing first keeps repeated resumes from stacking observers.
        AccountManager.getInfo().removeObservers(this)
        AccountManager.getInfo().observe(this, Observer {
            // LiveData delivers a value that is already set as soon as observing starts, so an
            // already logged-in user leaves at once.
            if (it != null) pop()
        })
    }

    override fun pop() {
        super.pop()
        // Every pop here also ends the host activity.
        activity?.finish()
    }
}
