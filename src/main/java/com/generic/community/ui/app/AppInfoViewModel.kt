/*
 * Fetches one page of comments for an app subject by posting a request map through HttpManager,
 * parses the JSON reply with mGson into CommentBean items and publishes them through list on the
 * main thread. The page number is read when the request is built and is left for callers to
 * advance or reset. A failed call, empty data or an empty page calls emptyFun, when set, instead
 * of touching list.
 */
package com.generic.community.ui.app

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.generic.base.BaseModel
import com.generic.base.BaseViewModel
import com.generic.callback.HttpCallback
import com.generic.data.account.CommentBean
import com.generic.manager.HttpManager
import com.generic.manager.ToastManager
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppInfoViewModel(app: Application) : BaseViewModel<BaseModel>(app) {
    /**
     * Each non-empty page replaces the value rather than appending, so observers get only the
     * newest page.
     */
    val list = MutableLiveData(mutableListOf<CommentBean>())
    var page = 1
    val picList = ArrayList<String>()
    /**
     * Optional; every call site checks isInitialized first, so leaving it unset just skips the
     * empty callback.
     */
    lateinit var emptyFun: () -> Unit
    fun getAppComments(id: String) {
        val map = newMap()
        map["api"] = "apiAppCommentList"
        map["subject_id"] = id
        map["page"] = page.toString()
        // Requests 20 comments per page.
        map["page_count"] = "20"
        HttpManager.post(map, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk && data.isNotEmpty()) {
                    val comments: MutableList<CommentBean>? = mGson.fromJson(
                            data,
                            object : TypeToken<MutableList<CommentBean>>() {}.type
                    )
                    if (comments.isNullOrEmpty()) {
                        if (::emptyFun.isInitialized) {
                            viewModelScope.launch(Dispatchers.Main) { emptyFun.invoke() }
                        }
                    } else {
                        // The page is published on the main thread, where observers read it.
                        viewModelScope.launch(Dispatchers.Main) {
                            list.value = comments
                        }
                    }
                } else {
                    // The message is shown and paging ends, as for an empty page; page is not
                    // rolled back.
                    ToastManager.toastError(msg)
                    if (::emptyFun.isInitialized) {
                        viewModelScope.launch(Dispatchers.Main) { emptyFun.invoke() }
                    }
                }
            }
        })
    }
}
