/*
 * Loads guide tabs, guide lists and single guides from the server, and records reads and up or
 * down votes, exposing the results as LiveData. Each method builds a request map from newMap()
 * with an "api" key and an optional id, then posts it through HttpManager. The callback parses
 * data with mGson and sets the LiveData inside a coroutine on Dispatchers.Main, because
 * LiveData.value must be set on the main thread. Most failures show a toast, but a failed list
 * fetch clears the list instead.
 */
package com.generic.park.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.generic.base.BVM
import com.generic.park.mobile.guide.Guide
import com.generic.park.mobile.guide.GuideTab
import com.generic.park.utils.ToastManager
import com.generic.park.utils.net.HttpCallback
import com.generic.park.utils.net.HttpManager
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GuideVM : BVM() {
    /**
     * Starts null and changes only when a non-empty tab list arrives.
     */
    val tabs = MutableLiveData<List<GuideTab>>(null)
    val list = MutableLiveData<List<Guide>>(null)
    val item = MutableLiveData<Guide>(null)
    /**
     * Both counts start at 0 and take the totals returned after a vote.
     */
    val badCount = MutableLiveData<Int>(0)
    val goodCount = MutableLiveData<Int>(0)

    fun getGuideTabs() {
        val dataMap = newMap()
        dataMap["api"] = "apiGuideTabs"
        HttpManager.post(dataMap, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk) {
                    val type = object : TypeToken<List<GuideTab>>() {}.type
                    val dataList: List<GuideTab>? = mGson.fromJson(data, type)
                    // A null or empty result returns early, so tabs keeps its previous value and
                    // no toast is shown.
                    if (dataList.isNullOrEmpty()) return
                    viewModelScope.launch(Dispatchers.Main) { tabs.value = dataList }
                } else {
                    ToastManager.toastError(msg)
                }
            }
        })
    }

    fun getGuideList(tid: Int) {
        val dataMap = newMap()
        dataMap["api"] = "apiGuideList"
        // Ids are sent as decimal strings, so 7 becomes "7".
        dataMap["tab_id"] = tid.toString()
        HttpManager.post(dataMap, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk) {
                    val type = object : TypeToken<List<Guide>>() {}.type
                    val dataList: List<Guide>? = mGson.fromJson(data, type)
                    // Unlike tabs, this is set even when parsing yields null or an empty list, so
                    // observers can receive null here.
                    viewModelScope.launch(Dispatchers.Main) { list.value = dataList }
                } else {
                    // A failed request replaces any previous list with an empty one instead of
                    // showing msg.
                    viewModelScope.launch(Dispatchers.Main) { list.value = arrayListOf() }
                }
            }
        })
    }

    fun getGuideItem(gid: Int) {
        val dataMap = newMap()
        dataMap["api"] = "apiGuideItem"
        dataMap["guide_id"] = gid.toString()
        HttpManager.post(dataMap, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk) {
                    // An empty body can parse to null, and item is then set to null.
                    val entity = mGson.fromJson(data, Guide::class.java)
                    viewModelScope.launch(Dispatchers.Main) { item.value = entity }
                } else {
                    ToastManager.toastError(msg)
                }
            }
        })
    }

    fun read(gid: Int) {
        val dataMap = newMap()
        dataMap["api"] = "apiGuideItemRead"
        dataMap["guide_id"] = gid.toString()
        HttpManager.post(dataMap, object : HttpCallback {
            // The outcome is ignored, so a failed read is neither shown nor retried.
            override fun onResult(isOk: Boolean, msg: String, data: String) {
            }
        })
    }

    fun bad(gid: Int) {
        val dataMap = newMap()
        dataMap["api"] = "apiGuideItemBad"
        dataMap["guide_id"] = gid.toString()
        HttpManager.post(dataMap, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk) {
                    val entity = mGson.fromJson(data, Guide::class.java)
                    // The response is parsed as a Guide, and only its un_like count is used. A
                    // missing count or an empty body shows as 0.
                    viewModelScope.launch(Dispatchers.Main) { badCount.value = entity?.un_like ?: 0 }
                } else {
                    ToastManager.toastError(msg)
                }
            }
        })
    }

    fun good(gid: Int) {
        val dataMap = newMap()
        dataMap["api"] = "apiGuideItemGood"
        dataMap["guide_id"] = gid.toString()
        HttpManager.post(dataMap, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk) {
                    val entity = mGson.fromJson(data, Guide::class.java)
                    // Mirrors bad(), using the like count, which shows as 0 when it is missing.
                    viewModelScope.launch(Dispatchers.Main) { goodCount.value = entity?.like ?: 0 }
                } else {
                    ToastManager.toastError(msg)
                }
            }
        })
    }

}
