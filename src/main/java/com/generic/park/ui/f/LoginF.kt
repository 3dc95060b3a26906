/*
 * Checks the login form and passes the trimmed user name and password to login, then closes the
 * host activity once the shared account info turns non-null. Phone numbers and e-mails skip the
 * name rules. Any other name must pass each rule in turn, and the first rule that fails sets an
 * error on the field and stops the attempt.
 */
package com.generic.park.ui.f

import android.view.LayoutInflater
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.RegexUtils
import com.generic.base.App
import com.generic.base.BF
import com.generic.park.databinding.LoginFBinding
import com.generic.park.m.account.AccountInfo
import com.generic.park.m.account.AccountManager
import com.generic.park.vm.AccountVM
import java.util.regex.Pattern

class LoginF : BF<LoginFBinding, AccountVM>() {
    override fun bindVB(inflater: LayoutInflater): LoginFBinding {
        return LoginFBinding.inflate(inflater)
    }

    override fun bindVM(): AccountVM {
        return ViewModelProvider.AndroidViewModelFactory.getInstance(App.instance).create(AccountVM::class.java)
    }

    override fun bindUI() {
        vb.btnLogin.setOnClickListener {
            signIn()
        }

        vb.btnSignUp.setOnClickListener {
            start(RegisterF())
        }
    }

    private fun signIn() {
        val userName = vb.etUserName.text.toString().trim()
        // Both checks use the trimmed text, so only inner spaces can reach the space rule below.
        val isPhone = RegexUtils.isMobileExact(userName) || RegexUtils.isEmail(userName)

        // Plain user names (neither phone number nor e-mail) must follow the naming rules
        if (isPhone.not()) {
            if (userName.contains(" ")) {
                vb.etUserName.error = "用户名不能包含空格"
                return
            }
            // A name of 5 characters such as "abc12" stops here.
            if (userName.length < 6) {
                vb.etUserName.error = "用户名不能少于6个字符"
                return
            }
            // The name has an '@' but did not pass as an e-mail above, so it is a malformed
            // address.
            if (userName.contains("@")) {
                vb.etUserName.error = "请输入正确的Email"
                return
            }
            // The lazy group can take the rest of the string, so any name that starts with a digit
            // matches, e.g. "1abcdef".
            if (Pattern.matches("^\\d(.*?)\\w*$", userName)) {
                vb.etUserName.error = "用户名不能使用数字开头,或请输入正确的手机号码"
                return
            }
            // The match is case-sensitive: "testuser" is rejected but "Testuser" passes.
            if (Pattern.matches("^(test)(.*?)\\w*$", userName)) {
                vb.etUserName.error = "用户名禁止使用test开头"
                return
            }
        }

        val password = vb.etPassword.text.toString().trim()
        // The allowed length is 6 to 16 inclusive after trimming, so 5 or 17 characters is
        // rejected and 16 is accepted.
        when {
            password.length < 6 -> {
                vb.etPassword.error = "密码不能少于6个字符"
                return
            }
            password.length > 16 -> {
                vb.etPassword.error = "密码不能多于16个字符"
                return
            }
            else -> {}
        }

        // This is reached only when every check above passed.
        vm.login(userName, password)
    }

    override fun bindData() {}

    override fun onResume() {
        super.onResume()
        // Removing observers first keeps repeated resumes from stacking observers. A newly added
        // LiveData observer receives the current value, so a user who is already logged in closes
        // this screen on resume.
        AccountManager.info.removeObservers(this@LoginF)
        AccountManager.info.observe(this@LoginF, object :Observer<AccountInfo?> {
            override fun onChanged(t: AccountInfo?) {
                if (t != null) {
                    pop()
                }
            }
        })
    }

    /**
     * This finishes the whole host activity, not just this fragment, and does nothing when the
     * fragment is detached.
     */
    fun pop() {
        activity?.finish()
    }
}
