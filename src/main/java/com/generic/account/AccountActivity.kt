/*
 * Hosts the account screens in one container: ARouter first fills page from the launching intent,
 * then the root fragment is chosen from that route string.
 */
package com.generic.account

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.generic.account.ui.login.LoginFragment
import com.generic.account.ui.register.RegisterFragment
import me.liam.support.SupportActivity
import me.liam.support.SupportFragment

class AccountActivity : SupportActivity() {

    @JvmField
    var page: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before loadRootFragment, because rootFragment reads page.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_container)
        loadRootFragment(R.id.content, rootFragment)
    }

    private val rootFragment: SupportFragment
        get() {
            // Null, empty or unknown routes fall through to login.
            when (page) {
                "/account/login" -> {
                    return LoginFragment()
                }

                "/account/register" -> {
                    return RegisterFragment()
                }
            }
            return LoginFragment()
        }
}
