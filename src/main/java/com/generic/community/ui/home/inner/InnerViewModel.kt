/*
 * Loads the home screen's banner, app, game, subject and comment data from the server, and exposes
 * each result as a LiveData list for the UI to observe. Every loader posts a parameter map with an
 * "api" key through HttpManager and parses the JSON in the callback with mGson into a typed list.
 * It then writes that list to its LiveData on the main thread. Subject and comment loading read
 * the page counters, which the caller must set before each call.
 */
package com.generic.community.ui.home.inner

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.generic.base.BaseModel
import com.generic.base.BaseViewModel
import com.generic.callback.HttpCallback
import com.generic.community.model.BannerBean
import com.generic.data.account.AppBean
import com.generic.data.account.CommentBean
import com.generic.data.account.SubjectBean
import com.generic.manager.HttpManager
import com.generic.manager.ToastManager
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InnerViewModel(app: Application) : BaseViewModel<BaseModel>(app) {
    /**
     * Each list starts as an empty ArrayList, so observers never receive a null initial value.
     */
    val indexList: MutableLiveData<List<BannerBean>> =
        MutableLiveData<List<BannerBean>>(ArrayList())
    val appList: MutableLiveData<List<AppBean>> =
        MutableLiveData<List<AppBean>>(ArrayList())
    val gameList: MutableLiveData<List<AppBean>> =
        MutableLiveData<List<AppBean>>(ArrayList())
    val subjectList: MutableLiveData<List<SubjectBean>> =
        MutableLiveData<List<SubjectBean>>(ArrayList())
    /**
     * Only getSubjectList reads this, and nothing in this class changes it. The caller sets it
     * before loading more: for example, 2 with page_count 12 requests the second page of up to 12
     * subjects.
     */
    var page = 1
    val commentList: MutableLiveData<List<CommentBean>> =
        MutableLiveData<List<CommentBean>>(ArrayList())
    /**
     * Read by getCommentList in the same way as page is read by getSubjectList. It is never
     * advanced here.
     */
    var commentPage = 1

    /**
     * A failed or empty response is ignored without a toast, so indexList keeps its previous
     * value.
     */
    fun getIndexData() {
        HttpManager.post(newMap().apply {
            put("api", "apiIndexBanner")
        }, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String,data: String) {
                if (isOk && data.isNotEmpty()) {
                    val list: List<BannerBean>? = mGson.fromJson(data, object : TypeToken<List<BannerBean>>() {}.type)
                    list?.let {
                        if (it.isNotEmpty()) {
                            // LiveData.value may only be set on the main thread, so the assignment
                            // is launched there whatever thread delivers the callback.
                            viewModelScope.launch(Dispatchers.Main) {
                                indexList.value = it
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Writes to the same subjectList as getSubjectList, but always requests page 1 and ignores
     * page. An empty result publishes nothing, so the previous subjects stay visible.
     */
    fun getIndexListData() {
        HttpManager.post(newMap().apply {
            put("api", "apiSubjectList")
            put("page", "1")
            put("page_count", "12")
        }, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String,data: String) {
                if (isOk && data.isNotEmpty()) {
                    val list: List<SubjectBean>? = mGson.fromJson(data, object : TypeToken<List<SubjectBean>>() {}.type)
                    list?.let {
                        if (it.isNotEmpty()) {
                            viewModelScope.launch(Dispatchers.Main) {
                                subjectList.value = it
                            }
                        }
                    }
                } else {
                    ToastManager.toastError(msg)
                }
            }
        })
    }

    /**
     * Apps and games use the same AppBean shape. This method and getGameList differ only in the
     * api name and the LiveData they fill.
     */
    fun getAppList() {
        HttpManager.post(newMap().apply {
            put("api", "apiAppList")
        }, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String,data: String) {
                if (isOk && data.isNotEmpty()) {
                    val list: List<AppBean>? = mGson.fromJson(data, object : TypeToken<List<AppBean>>() {}.type)
                    list?.let {
                        if (it.isNotEmpty()) {
                            viewModelScope.launch(Dispatchers.Main) {
                                appList.value = it
                            }
                        }
                    }
                } else {
                    ToastManager.toastError(msg)
                }
            }
        })
    }

    fun getGameList() {
        HttpManager.post(newMap().apply {
            put("api", "apiGameList")
        }, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String,data: String) {
                if (isOk && data.isNotEmpty()) {
                    val list: List<AppBean>? = mGson.fromJson(data, object : TypeToken<List<AppBean>>() {}.type)
                    list?.let {
                        if (it.isNotEmpty()) {
                            viewModelScope.launch(Dispatchers.Main) {
                                gameList.value = it
                            }
                        }
                    }
                } else {
                    ToastManager.toastError(msg)
                }
            }
        })
    }

    /**
     * Unlike getIndexListData, it publishes whatever list comes back, including an empty one.
     * Observers can therefore tell that a page had no more subjects.
     */
    fun getSubjectList() {
        HttpManager.post(newMap().apply {
            put("api", "apiSubjectList")
            put("page", page.toString())
            put("page_count", "12")
        }, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String,data: String) {
                if (isOk && data.isNotEmpty()) {
                    val list: List<SubjectBean>? = mGson.fromJson(data, object : TypeToken<List<SubjectBean>>() {}.type)
                    // Gson can return null for a body such as "null". In that case nothing is
                    // published, and a pending load-more gets no answer.
                    list?.let {
                        viewModelScope.launch(Dispatchers.Main) {
                            subjectList.value = it
                        }
                    }
                } else {
                    ToastManager.toastError(msg)
                    // A failure publishes an empty page too, which ends the load-more in progress.
                    viewModelScope.launch(Dispatchers.Main) { subjectList.value = ArrayList() }
                }
            }
        })
    }

    /**
     * Always requests comments for subject_id "1", whatever subject is on screen. The page comes
     * from commentPage.
     */
    fun getCommentList() {
        HttpManager.post(newMap().apply {
            put("api", "apiSubjectCommentList")
            put("page", commentPage.toString())
            put("subject_id", "1")
            put("page_count", "12")
        }, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String,data: String) {
                if (isOk && data.isNotEmpty()) {
                    val list: List<CommentBean>? = mGson.fromJson(data, object : TypeToken<List<CommentBean>>() {}.type)
                    // Null and empty results both become an empty list. Every successful response
                    // therefore produces exactly one update to commentList.
                    if (!list.isNullOrEmpty()) {
                        viewModelScope.launch(Dispatchers.Main) {
                            commentList.value = list
                        }
                    } else {
                        viewModelScope.launch(Dispatchers.Main) {
                            commentList.value = ArrayList()
                        }
                    }
                } else {
                    ToastManager.toastError(msg)
                    // A failure publishes an empty page too, which ends the load-more in progress.
                    viewModelScope.launch(Dispatchers.Main) { commentList.value = ArrayList() }
                }
            }
        })
    }
}
