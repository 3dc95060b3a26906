/*
 * Keyword searches for goods and topics go out through HttpManager.post with a map from newMap
 * carrying an "api" name and the keyword. Each callback either toasts the error message or parses
 * the JSON with mGson into a list, then sets the matching LiveData from a main-dispatcher
 * coroutine in viewModelScope. The two searches share no state, so their results arrive
 * independently and the later reply for the same LiveData wins.
 */
package com.generic.park.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.generic.base.BVM
import com.generic.park.m.ec.ECGood
import com.generic.park.m.topic.SubjectBean
import com.generic.park.utils.ToastManager
import com.generic.park.utils.net.HttpCallback
import com.generic.park.utils.net.HttpManager
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.TreeMap

class SearchVM : BVM() {

    /**
     * Stays null until a search returns a list; an empty list clears the results, a failed search
     * leaves the previous list in place.
     */
    var goods = MutableLiveData<MutableList<ECGood>?>(null)
    /**
     * Follows the same null, empty and failure rules as goods, but for topic results.
     */
    var subject = MutableLiveData<MutableList<SubjectBean>?>(null)

    //搜索商品
    fun searchGood(kw: String) {
        val params = newMap().apply {
            put("api", "apiSearchGood")
            put("kw", kw)
        }

        HttpManager.post(params, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                // Returning here skips the LiveData update, so observers see no change on failure.
                if (!isOk) {
                    ToastManager.toastError(msg)
                    return
                }
                // A null parse result, as Gson gives for empty data, counts as no hits.
                val list = mGson.fromJson<MutableList<ECGood>>(
                    data,
                    object : TypeToken<MutableList<ECGood>>() {}.type
                ) ?: mutableListOf()
                // LiveData.value may only be set on the main thread, so the result is handed to
                // Dispatchers.Main whatever thread the callback runs on.
                viewModelScope.launch(Dispatchers.Main) {
                    goods.value = list
                }
            }
        })
    }

    //搜索话题
    fun searchSubject(kw: String) {
        val params = newMap().apply {
            put("api", "apiSearchSubject")
            put("kw", kw)
        }

        HttpManager.post(params, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (!isOk) {
                    ToastManager.toastError(msg)
                    return
                }
                // As with goods, a null parse becomes an empty list so observers clear the old
                // topics.
                val list = mGson.fromJson<MutableList<SubjectBean>>(
                    data,
                    object : TypeToken<MutableList<SubjectBean>>() {}.type
                ) ?: mutableListOf()
                viewModelScope.launch(Dispatchers.Main) {
                    subject.value = list
                }
            }
        })
    }


    fun referee() {
        val params = newMap().apply {
            put("api", "referee")
        }

        // The reply is ignored whether the request succeeds or fails.
        HttpManager.post(params, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                viewModelScope.launch(Dispatchers.Main) {

                }
            }
        })
    }
}
