/*
 * Holds the signed-in account in a LiveData and derives the user name, token, id and login state
 * from it. Login state is simply a non-empty token, and checkLogin sends the user to the login
 * screen when there is none. freshUserInfo signs in again with the held username and auth through
 * HttpManager and sets the parsed AccountInfo on the main thread. logOff clears the account on the
 * main thread and drops its cached keys from KV.
 */
package com.generic.park.m.account

import androidx.lifecycle.MutableLiveData
import com.generic.park.ui.a.ContainerA
import com.generic.park.ui.f.LoginF
import com.generic.park.utils.KV
import com.generic.park.utils.net.HttpCallback
import com.generic.park.utils.net.HttpManager
import com.google.gson.Gson
import java.util.TreeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 账户管理
 */
object AccountManager {
    /**
     * Keys used for cached account data in KV; logOff removes all three.
     */
    const val CACHE_USER        = "user_cache_model"
    const val CACHE_USERNAME    = "user_cache_username"
    const val CACHE_USER_AUTH   = "user_cache_auth"
    /**
     * Null means signed out; this object writes it only from Dispatchers.Main coroutines.
     */
    val info: MutableLiveData<AccountInfo?> = MutableLiveData(null)

    fun getUserName() : String{
        return info.value?.username ?: ""
    }

    fun getUserToken() : String{
        return info.value?.token ?: ""
    }

    fun getUserId() : String{
        // For example, uid 42 gives "42"; a null info or uid gives "0".
        return if(info.value?.uid!=null) info.value!!.uid!!.toString() else "0"
    }

    fun isLogin() : Boolean{
        val token = if(info.value?.token==null) "" else info.value!!.token!!
        return token!=""
    }

    fun checkLogin() : Boolean{
        if(isLogin())
            return true
        // Opens LoginF through ContainerA before reporting false.
        ContainerA.launch(LoginF())
        return false
    }

    fun init(){
    }

    fun logOff(){
        // The value clears later on the main thread while the KV keys go at once, so isLogin can
        // still be true just after this call.
        GlobalScope.launch(Dispatchers.Main) {
            info.value = null
        }
        KV.removes(arrayOf(CACHE_USER, CACHE_USERNAME, CACHE_USER_AUTH))
    }

    fun freshUserInfo(){
        if(info.value==null) return
        val name    = info.value!!.username ?: ""
        val auth    = info.value!!.auth ?: ""
        // Sends nothing when the username or auth has five or fewer characters.
        if(name.length<=5 || auth.length<=5) return

        val params  = TreeMap<String,String>()
        params["api"]       = "apiUserSignInAuth"
        params["username"]  = name
        params["auth"]      = auth

        HttpManager.post(params, object :HttpCallback{
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if(isOk && data.isNotEmpty()){
                    // A failed or empty response leaves info unchanged.
                    val info = Gson().fromJson(data, AccountInfo::class.java)
                    if(info != null){
                        GlobalScope.launch(Dispatchers.Main) {
                            this@AccountManager.info.value       = info
                        }
                    }
                }
            }
        })
    }

    fun getName(): String{
        val name = info.value?.nickname?:""
        // An empty nickname falls back to the username, then to a fixed default name.
        return if(name.isEmpty())
            info.value?.username?:"佚民"
        else
            name
    }
}
