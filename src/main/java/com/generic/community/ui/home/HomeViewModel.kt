/*
 * Holds the home screen's state and its server calls, each sent through HttpManager.post with an
 * api name put into a map from newMap. onAppInit loads the page list into pagers, getTags caches
 * tag names in KeyValueManager, and autoSignIn restores a session from a cached username and
 * token. Results that reach LiveData are set inside viewModelScope on Dispatchers.Main, because
 * setValue must run on the main thread. The fragment map is filled by HomeFragment, not here.
 */
package com.generic.community.ui.home

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.generic.base.BaseModel
import com.generic.base.BaseViewModel
import com.generic.callback.HttpCallback
import com.generic.community.model.AppInitData
import com.generic.community.model.SubjectTag
import com.generic.data.account.AccountInfo
import com.generic.manager.AccountManager
import com.generic.manager.HttpManager
import com.generic.manager.KeyValueManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.liam.support.SupportFragment
import java.util.TreeMap

class HomeViewModel(application: Application) : BaseViewModel<BaseModel>(application) {

    /**
     * Starts as an empty ArrayList, which both HomeFragment and onAppInit treat as not yet loaded.
     */
    var pagers: MutableLiveData<List<AppInitData>> = MutableLiveData(ArrayList())
    var map:TreeMap<Int,SupportFragment> = TreeMap()

    var mCurrentCode = 1

    fun onAppInit() {
        val old = pagers.value
        // A non-empty list means pages were already fetched, so no second request is sent. A
        // failed request sets nothing, so the list stays empty and a later call tries again.
        if (old != null && old.isNotEmpty()) {
            return
        }
        pagers.value?.run {
            this as MutableList
            clear()
        }
        newMap().run {
            put("api", "apiIndexPage")
            HttpManager.post(this, object : HttpCallback {
                override fun onResult(isOk: Boolean, msg: String, data: String) {
                    if (isOk && data.isNotEmpty()) {
                        val pages: List<AppInitData> = mGson.fromJson(data, object : TypeToken<List<AppInitData>>() {}.type)
                        viewModelScope.launch(Dispatchers.Main) {
                            pagers.value = pages
                        }
                    }
                }
            })
        }

    }


    fun getTags() {
        val defaultValue = ""
        val tagJson = KeyValueManager.getString("kv_tags", defaultValue)
        // An empty cached string means no tag list has been stored yet.
        if (tagJson.isEmpty()) {
            newMap().run {
                put("api", "apiTagList")
                HttpManager.post(this, object : HttpCallback {
                    override fun onResult(isOk: Boolean, msg: String, data: String) {
                        if (isOk && data.length > 0) {
                            parseTagsData(data)
                        }
                        // Runs whatever isOk is. An empty body leaves kv_tags empty, so the next
                        // call requests again.
                        KeyValueManager.setString("kv_tags", data)
                    }
                })
            }
        } else {
            parseTagsData(tagJson)
        }
    }

    private fun parseTagsData(data: String) {
        val tags = mGson.fromJson<List<SubjectTag>>(data, object : TypeToken<List<SubjectTag>>() {}.type)
        for (tag in tags) {
            // For example, a tag with ID 7 and name News is stored as kv_tag_id_7 = News; a null
            // name is stored as an empty string.
            val k = "kv_tag_id_${tag.ID}"
            KeyValueManager.setString(k, tag.name ?: "")
        }
    }

    fun autoSignIn() {
        if (AccountManager.isLogin()) {
            return
        }

        val defaultValue = ""
        //自动登录
        val name = KeyValueManager.getString("user_cache_username", defaultValue)
        val token = KeyValueManager.getString("user_cache_auth", defaultValue)

        // Both cached values must be long enough. A 6-character name with a 16-character token is
        // tried, while a 5-character name or a 15-character token skips the request.
        if (name.length > 5 && token.length > 15) {
            newMap().run {
                put("api", "apiUserSignInAuth")
                put("username", name)
                put("auth", token)

                HttpManager.post(this, object : HttpCallback {
                    override fun onResult(isOk: Boolean, msg: String, data: String) {
                        if (isOk) {
                            if (data.isNotEmpty()) {
                                val info = Gson().fromJson(data, AccountInfo::class.java)
                                // Only a parsed account is cached as raw JSON under
                                // user_cache_model and published, which updates HomeFragment's
                                // avatar through its observer.
                                if (null != info) {
                                    KeyValueManager.setString("user_cache_model", data)
                                    viewModelScope.launch(Dispatchers.Main) {
                                        AccountManager.getInfo().value = info
                                    }
                                }
                            }
                        }
                    }
                })
            }
        }
    }
}
