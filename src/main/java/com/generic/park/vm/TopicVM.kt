/*
 * Fetches lists of SubjectBean from three endpoints (a paged list, the user's created subjects and
 * the user's joined subjects) and publishes each result into the one shared subjectList. All three
 * parse the same way: Gson decodes data into a List<SubjectBean>, and the value is set on the main
 * dispatcher within viewModelScope. Because they share subjectList, the last response to arrive
 * replaces any earlier one, and observers cannot tell which call produced it.
 */
package com.generic.park.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.generic.base.BVM
import com.generic.park.m.topic.SubjectBean
import com.generic.park.utils.ToastManager
import com.generic.park.utils.net.HttpCallback
import com.generic.park.utils.net.HttpManager
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TopicVM : BVM() {

    /**
     * Starts as an empty list. Each successful response replaces the value instead of appending to
     * it.
     */
    val subjectList = MutableLiveData<List<SubjectBean>>(mutableListOf())

    /**
     * Sent as-is with each loadSubjectList call; nothing in this class changes it, so callers
     * advance or reset it.
     */
    var page = 1

    fun loadSubjectList() {
        val params = newMap()
        params["api"] = "apiSubjectList"
        params["page"] = page.toString()
        params["page_count"] = "12"

        HttpManager.post(params, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                // An empty data string is treated like a failure and goes to the else branch.
                if (isOk && data.isNotEmpty()) {
                    // The TypeToken keeps the List element type for Gson. fromJson can return
                    // null, for example for the JSON literal null, hence list?.also.
                    val list: List<SubjectBean>? = mGson.fromJson(data, object : TypeToken<List<SubjectBean>>() {}.type)
                    list?.also {
                        // LiveData.value must be set on the main thread, so the callback's result
                        // is handed to Dispatchers.Main.
                        viewModelScope.launch(Dispatchers.Main) {
                            subjectList.value = it
                        }
                    }
                } else {
                    // Unlike the other two loaders, this one also resets subjectList on failure.
                    ToastManager.toastError(msg)
                    // An empty page ends the load-more in progress.
                    viewModelScope.launch(Dispatchers.Main) { subjectList.value = listOf() }
                }
            }
        })
    }

    /**
     * Sends no page fields, unlike loadSubjectList.
     */
    fun getMyCreateTopics() {
        val map = newMap()
        map["api"] = "apiCreateSubjectList"
        HttpManager.post(map, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk && data.isNotEmpty()) {
                    val list: List<SubjectBean>? = mGson.fromJson(data, object : TypeToken<List<SubjectBean>>() {}.type)
                    list?.also {
                        viewModelScope.launch(Dispatchers.Main) {
                            subjectList.value = it
                        }
                    }
                } else {
                    // On failure subjectList keeps its previous value.
                    ToastManager.toastError(msg)
                }
            }
        })
    }

    fun getMyJoinTopics() {
        val map = newMap()
        map["api"] = "apiJoinSubjectList"
        HttpManager.post(map, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk && data.isNotEmpty()) {
                    val list: List<SubjectBean>? = mGson.fromJson(data, object : TypeToken<List<SubjectBean>>() {}.type)
                    list?.also {
                        viewModelScope.launch(Dispatchers.Main) {
                            subjectList.value = it
                        }
                    }
                } else {
                    // On failure subjectList keeps its previous value.
                    ToastManager.toastError(msg)
                }
            }
        })
    }
}
