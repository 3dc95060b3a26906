/*
 * Signs the user in. On success with a non-empty body, it parses AccountInfo, caches the raw JSON,
 * user name and auth in KeyValueManager, and then publishes the info to AccountManager's LiveData
 * on the main thread, where LoginFragment watches for it.
 */
package com.generic.account.ui.login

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

class LoginViewModel(application: Application) : BaseViewModel<BaseModel>(application) {

    fun login(name: String, pwd: String) {
        val map = newMap()
        map["api"] = "apiUserSignIn"
        map["username"] = name
        map["password"] = pwd
        HttpManager.post(map, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk) {
                    // A successful empty body does nothing: no toast and no state change.
                    if (data.isNotEmpty()) {
                        val info = Gson().fromJson<AccountInfo>(data, AccountInfo::class.java)
                        info?.apply {
                            KeyValueManager.setString("user_cache_model", data)
                            // Null username or auth values are stored as empty strings.
                            KeyValueManager.setString("user_cache_username", username ?: "")
                            KeyValueManager.setString("user_cache_auth", auth ?: "")
                            viewModelScope.launch(Dispatchers.Main) {
                                ToastManager.toastSucceed("登录成功.")
                                // this@apply is the parsed AccountInfo, not the callback.
                                AccountManager.getInfo().value = this@apply
                            }
                        } ?: ToastManager.toastError("数据解析失败.")
                    }
                } else {
                    ToastManager.toastError(msg)
                }
            }
        })
    }

}
