/*
 * Runs the startup requests behind the splash screen: init flags, the splash ad, version info and
 * a silent sign-in from cached credentials. Each request stores its result only on a successful,
 * non-empty reply, and failures show no message. LiveData writes are launched on the main
 * dispatcher inside viewModelScope.
 */
package com.generic.park.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.generic.base.BVM
import com.generic.data.ad.InitBean
import com.generic.data.ad.SplashBean
import com.generic.data.version.VersionBean
import com.generic.park.m.AppVM
import com.generic.park.m.account.AccountInfo
import com.generic.park.m.account.AccountManager
import com.generic.park.utils.KV
import com.generic.park.utils.net.HttpCallback
import com.generic.park.utils.net.HttpManager
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashVM : BVM() {

    /**
     * Starts as null and holds a value only after onAppSplash parses a splash ad.
     */
    val ad = MutableLiveData<SplashBean>(null)

    fun onAppInit() {
        val args = newMap()
        args["api"] = "apiInit"
        HttpManager.post(args, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk && data.isNotEmpty()) {
                    val bean = mGson.fromJson(data, InitBean::class.java)
                    // Ads are enabled only when adOpen equals 1. A null bean or field counts as 0,
                    // while a failed request leaves the previous flag untouched.
                    AppVM.adOpen = (bean?.adOpen ?: 0) == 1
                }
            }
        })
    }

    fun onAppSplash() {
        val args = newMap()
        args["api"] = "apiSplash"
        HttpManager.post(args, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk && data.isNotEmpty()) {
                    val adBean = mGson.fromJson(data, SplashBean::class.java)
                    adBean?.let {
                        // MutableLiveData.value must be set on the main thread, so the update is
                        // dispatched to Main.
                        viewModelScope.launch(Dispatchers.Main) { ad.value = it }
                    }
                }
            }
        })
    }

    fun versionCheck() {
        val args = newMap()
        args["api"] = "apiVersion"
        HttpManager.post(args, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk && data.isNotEmpty()) {
                    KV.set("VERSION", data)
                    // Unlike SettingVM.checkVersion, this only stores the parsed bean and shows
                    // nothing to the user.
                    AppVM.versionBean = mGson.fromJson(data, VersionBean::class.java)
                }
            }
        })
    }

    fun autoSignIn() {
        if (!AccountManager.isLogin()) {
            val username = KV.getS("user_cache_username", "")
            val auth = KV.getS("user_cache_auth", "")
            // The cached credentials are used only if the username is longer than 5 characters and
            // the auth longer than 15. Missing entries read as "" and skip the request.
            if (username.length > 5 && auth.length > 15) {
                val args = newMap()
                args["api"] = "apiUserSignInAuth"
                args["username"] = username
                args["auth"] = auth
                HttpManager.post(args, object : HttpCallback {
                    override fun onResult(isOk: Boolean, msg: String, data: String) {
                        if (isOk && data.isNotEmpty()) {
                            val model = Gson().fromJson(data, AccountInfo::class.java)
                            model?.let {
                                // The raw reply is cached under "user_cache_model" before the
                                // parsed account is published to AccountManager.info.
                                KV.set("user_cache_model", data)

                                viewModelScope.launch(Dispatchers.Main) {
                                    AccountManager.info.value = it
                                }
                            }
                        }
                    }
                })
            }
        }
    }

}
