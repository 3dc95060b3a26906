/*
 * Keeps the signed-in account in a LiveData and answers session queries from it. A null value or
 * an empty token means logged out. logOff clears the value on the main thread and removes the
 * three cache keys from KeyValueManager. freshUserInfo posts the stored username and auth to the
 * "apiUserSignInAuth" API and, on success, replaces the value on the main thread. Observers of
 * getInfo see every change.
 */
package com.generic.manager

import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.generic.callback.HttpCallback
import com.generic.data.account.AccountInfo
import com.google.gson.Gson
import java.util.TreeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object AccountManager {

    const val CACHE_USER = "user_cache_model"
    const val CACHE_USERNAME = "user_cache_username"
    const val CACHE_USER_AUTH = "user_cache_auth"

    /**
     * Starts as null, so every getter returns its empty default until a value is set.
     */
    private val info = MutableLiveData<AccountInfo?>(null)
    fun getInfo(): MutableLiveData<AccountInfo?> {
        return info
    }

    fun getUserName(): String {
        return info.value?.username ?: ""
    }

    fun getUserToken(): String {
        return info.value?.token ?: ""
    }

    fun getUserId(): String {
        // With no account the id is the string "0", never empty.
        val uid = info.value?.uid ?: 0
        return "$uid"
    }

    fun isLogin():Boolean{
       return (info.value?.token ?: "") != ""
    }

    /**
     * When not logged in, this also opens the "/account/home" route before returning false.
     */
    fun checkLogin():Boolean{
        return if(isLogin()){
            true
        }else{
            ARouter.getInstance().build("/account/home").navigation()
            false
        }
    }


    fun init() {
    }

    fun logOff() {
        // LiveData.setValue must run on the main thread, hence the launch. The key removal below
        // runs right away, so the cache can be cleared before the value turns null.
        GlobalScope.launch(Dispatchers.Main) {
            info.value = null
        }
        KeyValueManager.remove(arrayOf(CACHE_USER, CACHE_USERNAME, CACHE_USER_AUTH))
    }

    fun freshUserInfo() {
        val info = this.info.value ?: return
        val username = info.username ?: ""
        val auth = info.auth ?: ""
        // Both must be longer than 5 characters; a 5-character username skips the request and
        // leaves the value unchanged.
        if (username.length > 5 && auth.length > 5) {
            val params: TreeMap<String, String> = TreeMap()
            params["api"] = "apiUserSignInAuth"
            params["username"] = username
            params["auth"] = auth
            HttpManager.post(params, object : HttpCallback {
                override fun onResult(isOk: Boolean, msg: String, data: String) {
                    if (isOk && data.isNotEmpty()) {
                        // Gson returns null for the JSON literal null, which the check below
                        // skips. Malformed data makes fromJson throw inside the callback.
                        Gson().fromJson(data, AccountInfo::class.java).let {
                            if(it!=null)
                                GlobalScope.launch(Dispatchers.Main) {
                                    AccountManager.info.value = it
                                }
                        }
                    }
                }
            })
        }
    }
}
