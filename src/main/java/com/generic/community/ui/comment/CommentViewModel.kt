/*
 * Holds the comment list LiveData and the current page for CommentFragment, and sends the list and
 * add requests. getCommentList posts the current page with page_count 12, and the parsed result is
 * set on list on the main thread, where the fragment observes it. createComment posts the text
 * with whichever of f1 to f3 are set and stamps kv_comment_add on success.
 */
package com.generic.community.ui.comment

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.generic.base.BaseModel
import com.generic.base.BaseViewModel
import com.generic.callback.HttpCallback
import com.generic.data.account.CommentBean
import com.generic.manager.HttpManager
import com.generic.manager.KeyValueManager
import com.generic.manager.ToastManager
import com.generic.network.OkHttpProxy

import com.google.gson.reflect.TypeToken

import java.io.File
import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CommentViewModel(app: Application) : BaseViewModel<BaseModel>(app) {

    /**
     * The first empty value also reaches the observer, which turns load-more off until a page
     * arrives.
     */
    var list: MutableLiveData<List<CommentBean>> = MutableLiveData(ArrayList())
    /**
     * Counts pages from 1 and is changed by CommentFragment before each request.
     */
    var page = 1

    fun createComment(subId: Long, comments: String, function: () -> Unit) {
        val map = newMap()
        map["api"] = "apiSubjectCommentAdd"
        map["subject_id"] = subId.toString()
        map["subject_comment"] = comments
        val files = ArrayList<File>()
        // Only non-null files are added, in the order f1, f2, f3.
        if (f1 != null) {
            files.add(f1!!)
        }
        if (f2 != null) {
            files.add(f2!!)
        }
        if (f3 != null) {
            files.add(f3!!)
        }

        val callback: HttpCallback = object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk) {
                    ToastManager.toastSucceed("发表成功")
                    // The time stamp that CommentFragment.onHiddenChanged reads to decide whether
                    // to reload.
                    KeyValueManager.setLong("kv_comment_add", System.currentTimeMillis())
                    // Called only on success, so the caller's follow-up step runs only after a
                    // posted comment.
                    function.invoke()
                } else {
                    ToastManager.toastError(msg)
                }
            }
        }
        // With any file attached, the request goes through OkHttpProxy with the files; otherwise
        // it uses HttpManager.
        if (files.size > 0) {
            OkHttpProxy.post(map, files, callback)
        } else {
            HttpManager.post(map, callback)
        }
    }

    var f1: File? = null
    var p1 = ""
    var f2: File? = null
    var p2 = ""
    var f3: File? = null
    var p3 = ""

    fun getCommentList(sid: Long) {
        val map = newMap()
        map["api"] = "apiSubjectCommentList"
        map["subject_id"] = sid.toString()
        map["page"] = page.toString()
        map["page_count"] = "12"

        HttpManager.post(map, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk) {
                    // A null parse publishes nothing; empty data or a failure publishes an empty
                    // page, which ends the load-more in progress.
                    if (data.isNotEmpty()) {
                        val result: List<CommentBean>? =
                            mGson.fromJson(data, (object : TypeToken<List<CommentBean?>?>() {}).type)
                        if (result != null) {
                            // LiveData values must be set on the main thread, so each update is
                            // launched on Dispatchers.Main.
                            viewModelScope.launch(Dispatchers.Main) {
                                list.value = result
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

}
