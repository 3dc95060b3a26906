/*
 * A subject's comment screen is backed here: each action builds a form map from newMap, tags it
 * with an "api" name and the subject id, and posts it through HttpManager, which answers through
 * an HttpCallback. Successful replies are parsed with mGson and written to LiveData inside
 * viewModelScope on Dispatchers.Main, so observers run on the main thread. The comment list and
 * the user's like and subscribe state are kept in separate LiveData fields. The state must first
 * be loaded by getUserState before like and subscribe can flip it in place. Failures show the
 * server's msg as an error toast.
 */
package com.generic.park.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.generic.base.BVM
import com.generic.park.m.topic.CommentBean
import com.generic.park.m.topic.StateBean
import com.generic.park.utils.KV
import com.generic.park.utils.ToastManager
import com.generic.park.utils.net.HttpCallback
import com.generic.park.utils.net.HttpManager
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.lang.reflect.Type
import java.util.ArrayList

class CommentVM: BVM() {

    /**
     * Optional attachments for createComment, which sends the non-null ones in f1, f2, f3 order
     * and never clears them afterwards.
     */
    var f1: File? = null
    var f2: File? = null
    var f3: File? = null

    var list = MutableLiveData<List<CommentBean>>(arrayListOf())
    /**
     * Sent as the requested page; nothing in this class changes it, so callers advance or reset it
     * between loads.
     */
    var page = 1

    var p1 = ""
    var p2 = ""
    var p3 = ""

    /**
     * Stays null until getUserState succeeds; while it is null, like and subscribe still post but
     * change nothing locally.
     */
    var state = MutableLiveData<StateBean?>(null)

    fun createComment(sid: Long, comments: String, function: () -> Unit) {
        var map = newMap()
        map["api"] = "apiSubjectCommentAdd"
        map["subject_id"] = sid.toString()
        map["subject_comment"] = comments
        // With no attachments set, the list stays empty and the map-only post overload is chosen
        // below.
        var files = ArrayList<File>()
        f1?.let { f -> files.add(f) }
        f2?.let { f -> files.add(f) }
        f3?.let { f -> files.add(f) }

        val call = object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk) {
                    ToastManager.toastSucceed("发表成功")
                    KV.set("kv_comment_add", System.currentTimeMillis())
                    // The caller's callback runs only after a successful post, and always on the
                    // main thread.
                    viewModelScope.launch(Dispatchers.Main) {
                        function()
                    }
                }
                else
                    ToastManager.toastError(msg)
            }
        }

        if (files.size > 0) {
            HttpManager.post(map, files, call)
        }
        else {
            HttpManager.post(map, call)
        }

    }

    fun getCommentList(sid: Long) {
        var map = newMap()
        map["api"] = "apiSubjectCommentList"
        map["subject_id"] = sid.toString()
        map["page"] = page.toString()
        // Pages are requested twelve comments at a time.
        map["page_count"] = "12"

        HttpManager.post(map, object : HttpCallback {

            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk) {
                    if (data.isNotEmpty()) {

                        // The TypeToken keeps the List<CommentBean> element type, which Gson needs
                        // to build CommentBean items rather than plain maps.
                        val type: Type = object : TypeToken<List<CommentBean>>() {}.type
                        val comments = mGson.fromJson<List<CommentBean>>(data, type)

                        // A reply of literal JSON null parses to null and leaves list unchanged;
                        // otherwise the page replaces the whole value rather than appending to it.
                        comments?.let {
                            viewModelScope.launch(Dispatchers.Main) {
                                list.value = it
                            }
                        }
                    }
                }
                else {
                    ToastManager.toastError(msg)
                    // An empty page ends the load-more in progress.
                    viewModelScope.launch(Dispatchers.Main) { list.value = listOf() }
                }
            }
        })
    }

    fun getUserState(sid: Long) {
        var map = newMap()
        map["api"] = "apiSubjectState"
        map["subject_id"] = sid.toString()

        HttpManager.post(map, object : HttpCallback {

            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk) {
                    if (data.isNotEmpty()) {
                        // Empty data skips parsing, so the previous state stays in place.
                        val state = mGson.fromJson(data, StateBean::class.java)
                        viewModelScope.launch(Dispatchers.Main) {
                            this@CommentVM.state.value = state
                        }
                    }
                }
                else
                    ToastManager.toastError(msg)
            }
        })
    }

    fun like(sid: Long) {
        var map = newMap()
        map["api"] = "apiSubjectLike"
        map["subject_id"] = sid.toString()

        HttpManager.post(map, object : HttpCallback {

            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk) {

                    viewModelScope.launch(Dispatchers.Main) {
                        this@CommentVM.state.value?.let {
                            // Toggle rule: 1 becomes 0, while 0, null or any other value becomes
                            // 1.
                            if (it.like != null && it.like == 1) {
                                it.like = 0
                            }
                            else
                                it.like = 1

                        }
                        // Because the bean was changed in place, assigning the same object again
                        // is what notifies observers of state.
                        this@CommentVM.state.value = this@CommentVM.state.value
                    }

                }
                else
                    ToastManager.toastError(msg)
            }
        })
    }

    fun subscribe(sid: Long) {
        var map = newMap()
        map["api"] = "apiSubjectSubscribe"
        map["subject_id"] = sid.toString()

        HttpManager.post(map, object : HttpCallback {

            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk) {

                    viewModelScope.launch(Dispatchers.Main) {
                        this@CommentVM.state.value?.let {
                            // Same toggle as like: subscribe 1 becomes 0, and anything else, null
                            // included, becomes 1.
                            if (it.subscribe != null && it.subscribe == 1) {
                                it.subscribe = 0
                            }
                            else
                                it.subscribe = 1
                        }
                        this@CommentVM.state.value = this@CommentVM.state.value
                    }

                }
                else
                    ToastManager.toastError(msg)
            }
        })
    }

}
