/*
 * Backs a reply list screen for one comment: it loads a page of replies, posts new replies, reads
 * the user's like state and toggles it. Each action sends a request through HttpManager.post and
 * handles the callback, parsing with mGson and writing LiveData on the main dispatcher through
 * viewModelScope. The like method flips the state object already loaded by getUserState, so that
 * call must succeed first.
 */
package com.generic.park.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.generic.base.BVM
import com.generic.park.m.topic.ReplyBean
import com.generic.park.m.topic.StateBean
import com.generic.park.utils.ToastManager
import com.generic.park.utils.net.HttpCallback
import com.generic.park.utils.net.HttpManager
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 回复列表 ViewModel
 * */
class ReplyVM : BVM() {

    /**
     * Holds only the most recently fetched page; each result replaces the value rather than
     * appending to it.
     */
    val list = MutableLiveData<List<ReplyBean>>(mutableListOf())
    /**
     * Stays null until getUserState succeeds.
     */
    var state = MutableLiveData<StateBean>(null)
    /**
     * Page number sent with each list request, starting at 1; it is only read in this class.
     */
    var page = 1

    /**
     * 获取回复列表
     * */
    fun getReplyList(cid: Long) {
        val params = newMap()
        params["api"] = "apiSubjectCommentReplyList"
        params["comment_id"] = cid.toString()
        // Asks for 12 replies per page.
        params["page_count"] = "12"
        params["page"] = page.toString()

        HttpManager.post(params, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk) {
                    // An empty body on success leaves the list unchanged and emits nothing.
                    if (data.isNotEmpty()) {
                        // A null parse result returns without emitting.
                        val replies =
                            mGson.fromJson<List<ReplyBean>>(
                                data,
                                object : TypeToken<List<ReplyBean>>() {}.type
                            ) ?: return
                        // LiveData.value may only be set on the main thread, so the write is
                        // dispatched there.
                        viewModelScope.launch(Dispatchers.Main) {
                            list.value = replies
                        }
                    }

                } else {
                    ToastManager.toastError(msg)
                    // An empty page ends the load-more in progress.
                    viewModelScope.launch(Dispatchers.Main) { list.value = listOf() }
                }
            }
        })
    }

    /**
     * 回复评论
     * */
    fun addReply(cid: Long, replyInfo: String, function: () -> Unit) {
        val params = newMap()
        params["api"] = "apiSubjectCommentReplyAdd"
        params["comment_id"] = cid.toString()
        params["reply_info"] = replyInfo
        HttpManager.post(params, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk) {
                    ToastManager.toastSucceed("添加回复成功")
                    // Runs only after the server accepts the reply, on the callback's thread.
                    function()
                } else {
                    ToastManager.toastError(msg)
                }
            }
        })
    }

    /**
     * 获取用户评论点赞状态
     */
    fun getUserState(cid: Long) {
        val params = newMap()
        params["api"] = "apiCommentState"
        params["comment_id"] = cid.toString()
        HttpManager.post(params, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk) {
                    // If the body is empty, Gson returns null and state is set to null.
                    val bean = mGson.fromJson(data, StateBean::class.java)
                    viewModelScope.launch(Dispatchers.Main) {
                        state.value = bean
                    }
                } else {
                    ToastManager.toastError(msg)
                }
            }

        })
    }

    /**
     * 点赞或取消点赞
     * */
    fun like(cid: Long) {
        val params = newMap()
        params["api"] = "apiCommentLike"
        params["comment_id"] = cid.toString()
        HttpManager.post(params, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk) {
                    viewModelScope.launch(Dispatchers.Main) {
                        // Flips the local copy without reading the response, e.g. like 1 becomes 0
                        // and any other value becomes 1; a null state stays null.
                        val bean = state.value
                        bean?.apply {
                            like = if (like == 1) 0 else 1
                        }
                        // Setting the same object again still notifies observers of the change.
                        state.value = bean
                    }
                } else ToastManager.toastError(msg)
            }
        })
    }

}
