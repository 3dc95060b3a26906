/*
 * Loads the home screen's banner, top-three block and topic list, plus a single subject, each by
 * posting a parameter map whose "api" entry picks the endpoint. Each response is parsed from JSON
 * with the inherited mGson and, on success, handed to the main thread through viewModelScope.
 * There it is written into LiveData for observers or, for a subject, stored on CommentF before a
 * callback runs. Failed or empty responses are dropped silently, so observers keep whatever value
 * they had.
 */
package com.generic.park.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.generic.base.BVM
import com.generic.park.m.topic.SubjectBean
import com.generic.park.m.topic.TopicBanner
import com.generic.park.m.topic.TopicBean
import com.generic.park.m.topic.TopicTop3
import com.generic.park.ui.f.CommentF
import com.generic.park.utils.net.HttpCallback
import com.generic.park.utils.net.HttpManager
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeVM : BVM() {
    /**
     * These start as null, so observers see null until the matching request first succeeds.
     */
    var banner = MutableLiveData<List<TopicBanner>>(null)
    var top3 = MutableLiveData<TopicTop3>(null)
    var list = MutableLiveData<List<TopicBean>>(null)

    fun getBanner() {
        val map = newMap()
        map["api"] = "apiHomeBanner"
        HttpManager.post(map, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk && data.isNotEmpty()) {
                    val list = mGson.fromJson<List<TopicBanner>>(data, object : TypeToken<List<TopicBanner>>() {}.type)
                    // An empty array is ignored here, unlike in getList, so banner keeps its
                    // previous value when the server returns no banners.
                    if (!list.isNullOrEmpty()) {
                        // LiveData.value may only be set on the main thread, hence the switch to
                        // Dispatchers.Main; the launch is tied to this ViewModel's lifetime.
                        viewModelScope.launch(Dispatchers.Main) {
                            banner.value = list
                        }
                    }
                }
            }
        })
    }

    fun getTop3() {
        val map = newMap()
        map["api"] = "apiHomeTop3"
        HttpManager.post(map, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk && data.isNotEmpty()) {
                    mGson.fromJson(data, TopicTop3::class.java)?.let {
                        viewModelScope.launch(Dispatchers.Main) {
                            top3.value = it
                        }
                    }
                }
            }
        })
    }

    fun getList() {
        val map = newMap()
        map["api"] = "apiHomeList"
        HttpManager.post(map, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk && data.isNotEmpty()) {
                    // Only a null parse result is skipped, so an empty array still reaches list as
                    // an empty list and clears what observers showed.
                    mGson.fromJson<List<TopicBean>>(data, object : TypeToken<List<TopicBean>>() {}.type)
                        ?.let {
                            viewModelScope.launch(Dispatchers.Main) {
                                list.value = it
                            }
                        }
                }
            }
        })
    }

    fun getSubject(sid: Long, f: () -> Unit) {
        val map = newMap()
        map["api"] = "apiSubjectItem"
        // sid is sent as its decimal string, e.g. 42 becomes "42".
        map["subject_id"] = "$sid"
        HttpManager.post(map, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk && data.isNotEmpty()) {
                    mGson.fromJson(data, SubjectBean::class.java)?.let {
                        viewModelScope.launch(Dispatchers.Main) {
                            // The subject goes into CommentF's shared field before f runs, so f
                            // can read it from there; f is never called when the request fails or
                            // the body is empty.
                            CommentF.subjectBean = it
                            f()
                        }
                    }
                }
            }
        })
    }
}
