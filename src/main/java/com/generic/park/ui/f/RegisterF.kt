/*
 * Validates the sign-up form and passes account and password to AccountVM.register, reporting the
 * first failed rule as a toast or as an error on the field. The host activity is closed either by
 * the sign-in button or when AccountManager.info emits a non-null value, which onResume subscribes
 * to each time the fragment resumes.
 */
package com.generic.park.ui.f

import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import com.generic.base.App
import com.generic.base.BF
import com.generic.park.databinding.RegisterFBinding
import com.generic.park.m.account.AccountManager
import com.generic.park.ui.a.BrowserA
import com.generic.park.utils.ToastManager
import com.generic.park.vm.AccountVM

class RegisterF : BF<RegisterFBinding, AccountVM>() {
    override fun bindVB(inflater: LayoutInflater) = RegisterFBinding.inflate(inflater)
    override fun bindVM() = ViewModelProvider.AndroidViewModelFactory.getInstance(App.instance)
        .create(AccountVM::class.java)
    override fun bindUI() {
        vb.btnRegister.setOnClickListener {
            signUp()
        }
        vb.btnSignIn.setOnClickListener {
            activity?.finish()
        }
        vb.tvUserPolicy.setOnClickListener {
            activity?.let { BrowserA.launch(it, BrowserA.PAGE_USER_POLICY) }
        }
    }


    /**
     * Checks run in a fixed order and stop at the first failure, so only one error shows per tap;
     * register is reached only when every check passes and both passwords match.
     */
    private fun signUp() {
        if (!vb.cbUserPolicy.isChecked) {
            ToastManager.toastError("请阅读并同意用户隐私协议.")
            return
        }
        val account = vb.etUserName.text.toString().trim()
        // Trim has already removed outer whitespace, so only inner spaces reach this check: "
        // abcdef " becomes "abcdef" and goes on to the length check.
        if (account.contains(" ")) {
            vb.etUserName.error = "用户名不能包含空格"; return
        }
        if (account.length < 6) {
            vb.etUserName.error = "用户名不能少于6个字符"; return
        }
        if (account.contains("@")) {
            vb.etUserName.error = "用户名不能是邮箱"; return
        }
        // Pattern.matches must match the whole input, and (.*?) can take everything after the
        // first character, so any name starting with a digit, such as "1abcdef", is rejected.
        if (java.util.regex.Pattern.matches(
                "^\\d(.*?)\\w*\$",
                account
            )
        ) {
            vb.etUserName.error = "用户名不能使用数字开头,也不能是手机号"; return
        }
        // The prefix check is case-sensitive, so "testuser" is rejected but "Testuser" passes.
        if (java.util.regex.Pattern.matches(
                "^(test)(.*?)\\w*\$",
                account
            )
        ) {
            vb.etUserName.error = "用户名禁止使用test开头"; return
        }

        val password = vb.etPassword.text.toString().trim()
        if (password.length < 6) {
            vb.etPassword.error = "密码不能少于6个字符"; return
        }
        if (password.length > 16) {
            vb.etPassword.error = "密码不能多于16个字符"; return
        }

        val rePassword = vb.etRePassword.text.toString().trim()
        if (rePassword.length < 6) {
            vb.etRePassword.error = "密码不能少于6个字符"; return
        }
        if (rePassword.length > 16) {
            vb.etRePassword.error = "密码不能多于16个字符"; return
        }
        if (password == rePassword) vm.register(
            account, password
        )
        else vb.etRePassword.error = "两次输入的密码不相同"
    }

    override fun onResume() {
        super.onResume()
        // Removing earlier observers first keeps repeated resumes from stacking several observers
        // on the same LiveData.
        AccountManager.info.removeObservers(this)
        AccountManager.info.observe(this) {
            it ?: return@observe
            activity?.finish()
        }
    }

    override fun bindData() {

    }
}
