/*
 * Posts the sign-up request and, on success, turns the returned JSON into an AccountInfo. It
 * caches that result and publishes it through AccountManager, which the register screen observes
 * in order to close. A failed request shows the returned message as an error toast, and a
 * successful reply with an empty body does nothing.
 */
package com.generic.account.ui.register

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.generic.base.BaseModel
import com.generic.base.BaseViewModel
import com.generic.callback.HttpCallback
import com.generic.data.account.AccountInfo
import com.generic.manager.AccountManager
import com.generic.manager.HttpManager
import com.generic.manager.KeyValueManager
import com.generic.manager.ToastManager
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RegisterViewModel(application: Application) : BaseViewModel<BaseModel>(application) {

    fun register(name: String, pwd: String) {
        // All request fields, including the api name, travel together in one map posted by
        // HttpManager.
        val params = newMap().apply {
            put("api", "apiUserSignUp")
            put("username", name)
            put("password", pwd)
        }
        HttpManager.post(params, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk) {
                    if (data.isNotEmpty()) {
                        val userInfo = Gson().fromJson(data, AccountInfo::class.java)
                        if (userInfo != null) {
                            // The raw JSON, username and auth are cached under separate keys, and
                            // a null username or auth is stored as an empty string.
                            KeyValueManager.setString("user_cache_model", data)
                            KeyValueManager.setString("user_cache_username", userInfo.username ?: "")
                            KeyValueManager.setString("user_cache_auth", userInfo.auth ?: "")
                            // The toast and account update run on the main dispatcher inside
                            // viewModelScope, so they do not run if the view model has already
                            // been cleared.
                            viewModelScope.launch(Dispatchers.Main) {
                                ToastManager.toastSucceed("注册成功.")
                                AccountManager.getInfo().value = userInfo
                            }
                        } else {
                            ToastManager.toastError("数据解析失败.")
                        }
                    }
                } else ToastManager.toastError(msg)
            }
        })
    }
}
