/*
 * Sends the reply requests through HttpManager. getReplyList fetches one page of replies and
 * publishes it to list, and addReply posts a reply and runs the caller's function only on success.
 * page is read when the request is built, so callers set it before calling getReplyList. list
 * holds only the latest page, so the observer does the accumulating.
 */
package com.generic.community.ui.reply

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

class ReplyViewModel(app: Application): BaseViewModel<BaseModel>(app) {

    /**
     * The fragment changes this value: it raises it for load-more and resets it to 1 after a
     * reply.
     */
    var page = 1
    val list: MutableLiveData<List<ReplyBean>> = MutableLiveData(mutableListOf())
    fun getReplyList(cid: Long){
        val map = newMap()
        map["api"] = "apiSubjectCommentReplyList"
        map["comment_id"] = cid.toString()
        // The page size of 12 must match the size the fragment compares against to decide whether
        // more pages exist.
        map["page_count"] = "12"
        map["page"] = page.toString()
        HttpManager.post(map, object: HttpCallback{
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk) {
                    // A null parse result publishes nothing; an empty body or a failure publishes
                    // an empty page, which ends the load-more in progress.
                    if (data.isNotEmpty()) {
                        val replies = mGson.fromJson<List<ReplyBean>>(
                            data,
                            object : TypeToken<List<ReplyBean?>?>() {}.type
                        )
                        replies?.run{
                            // LiveData.value may only be set on the main thread, so each update is
                            // launched on Dispatchers.Main.
                            viewModelScope.launch(Dispatchers.Main) {
                                list.value = this@run
                            }
                        }
                    } else viewModelScope.launch(Dispatchers.Main) { list.value = listOf() }
                } else {
                    ToastManager.toastError(msg)
                    viewModelScope.launch(Dispatchers.Main) { list.value = listOf() }
                }
            }
        })
    }

    fun addReply(cid: Long, reply: String, function: () -> Unit){
        val map = newMap()
        map["api"] = "apiSubjectCommentReplyAdd"
        map["comment_id"] = cid.toString()
        map["reply_info"] = reply
        HttpManager.post(map, object: HttpCallback{
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk) {
                    ToastManager.toastSucceed("添加回复成功")
                    // On failure only a toast is shown and function is not called, so the list is
                    // not refreshed.
                    function.invoke()
                } else {
                    ToastManager.toastError(msg)
                }
            }
        })
    }
}
