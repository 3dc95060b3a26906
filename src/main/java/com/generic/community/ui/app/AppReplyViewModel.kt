/*
 * Loads pages of replies to a comment and posts new replies, both as request maps sent through
 * HttpManager. getReplyList sends the current page number with 12 items per page. It parses the
 * JSON reply array with Gson and publishes the result into list on the main thread. Nothing here
 * changes page, so callers must set it before each load. addReply shows a success toast and then
 * runs the caller's callback, or shows the server's error message instead.
 */
package com.generic.community.ui.app

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.generic.base.BaseModel
import com.generic.base.BaseViewModel
import com.generic.callback.HttpCallback
import com.generic.park.m.topic.ReplyBean
import com.generic.manager.HttpManager
import com.generic.manager.ToastManager
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppReplyViewModel(app: Application) : BaseViewModel<BaseModel>(app) {
    /**
     * Read only when the request map is built, so a change after getReplyList starts does not
     * affect that request.
     */
    var page = 1
    /**
     * Holds just the latest page: each response replaces the value rather than appending to it, so
     * observers must merge pages themselves.
     */
    val list = MutableLiveData<List<ReplyBean>>(mutableListOf())
    fun getReplyList(cid: Long) {
        newMap().apply {
            put("api", "apiAppCommentReplyList")
            put("comment_id", cid.toString())
            put("page_count", "12")
            put("page", page.toString())
            HttpManager.post(this, object : HttpCallback {
                override fun onResult(isOk: Boolean, msg: String, data: String) {
                    // A failure or empty data publishes an empty page, which ends the load-more in
                    // progress.
                    if (isOk) {
                        if (data.isNotEmpty()) {
                            val replies: List<ReplyBean>? = mGson.fromJson(
                                data,
                                object : TypeToken<List<ReplyBean>>() {
                                }.type
                            )
                            // Gson yields null when the data is a JSON null, and in that case no
                            // value is published at all.
                            if (replies == null)
                                return
                            // LiveData.value may only be set on the main thread, so the assignment
                            // is launched there whatever thread runs the callback.
                            viewModelScope.launch(Dispatchers.Main) {
                                list.value = replies
                            }
                        } else viewModelScope.launch(Dispatchers.Main) { list.value = listOf() }
                    }else {
                        ToastManager.toastError(msg)
                        viewModelScope.launch(Dispatchers.Main) { list.value = listOf() }
                    }
                }
            })
        }
    }

    fun addReply(cid: Long, reply: String, function: () -> Unit) {
        newMap().apply {
            put("api", "apiAppCommentReplyAdd")
            put("comment_id", cid.toString())
            put("reply_info", reply)
            HttpManager.post(this, object : HttpCallback {
                override fun onResult(isOk: Boolean, msg: String, data: String) {
                    if (isOk) {
                        ToastManager.toastSucceed("添加回复成功")
                        // Runs only after a successful add, never on failure.
                        function()
                    }else ToastManager.toastError(msg)
                }
            })
        }

    }
}
