/*
 * Sends sign-in and sign-up requests through HttpManager and, on a parsable response, caches the
 * account and publishes it. Both methods share one flow. The raw JSON, username and auth go to KV
 * storage first. Then a main-dispatcher coroutine shows a success toast and sets
 * AccountManager.info, so observers see the model only after the cache is written.
 */
package com.generic.park.vm

import androidx.lifecycle.viewModelScope
import com.generic.base.BVM
import com.generic.park.m.account.AccountInfo
import com.generic.park.m.account.AccountManager
import com.generic.park.utils.KV
import com.generic.park.utils.ToastManager
import com.generic.park.utils.net.HttpCallback
import com.generic.park.utils.net.HttpManager
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * @Desc: 账户相关VM
 */
class AccountVM : BVM() {
    fun login(name: String, pwd: String) {
        val params = newMap()
        params["api"] = "apiUserSignIn"
        params["username"] = name
        params["password"] = pwd
        HttpManager.post(params, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk) {
                    // A successful response with an empty body does nothing: no cache write and no
                    // toast.
                    if (data.isNotEmpty()) {
                        val model = Gson().fromJson(data, AccountInfo::class.java)
                        if (model != null) {
                            //存数据到本地
                            KV.set("user_cache_model", data)
                            KV.set("user_cache_username", model.username ?: "")
                            KV.set("user_cache_auth", model.auth ?: "")
                            // Only this branch switches to the main dispatcher; the error toasts
                            // below run on whatever thread invokes the callback.
                            viewModelScope.launch(Dispatchers.Main) {
                                ToastManager.toastSucceed("登录成功.")
                                AccountManager.info.value = model
                            }
                        } else {
                            ToastManager.toastError("数据解析失败.")
                        }
                    }
                } else {
                    ToastManager.toastError(msg)
                }
            }
        })
    }

    /**
     * Same flow as login, with the sign-up api value and its own success toast text.
     */
    fun register(name: String, pwd: String) {
        val params = newMap()
        params["api"] = "apiUserSignUp"
        params["username"] = name
        params["password"] = pwd
        HttpManager.post(params, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk) {
                    if (data.isNotEmpty()) {
                        val model = Gson().fromJson(data, AccountInfo::class.java)
                        if (model != null) {
                            //存数据到本地
                            KV.set("user_cache_model", data)
                            KV.set("user_cache_username", model.username ?: "")
                            KV.set("user_cache_auth", model.auth ?: "")
                            viewModelScope.launch(Dispatchers.Main) {
                                ToastManager.toastSucceed("注册成功.")
                                AccountManager.info.value = model
                            }
                        } else {
                            ToastManager.toastError("数据解析失败.")
                        }
                    }
                } else {
                    ToastManager.toastError(msg)
                }
            }
        })
    }
}
