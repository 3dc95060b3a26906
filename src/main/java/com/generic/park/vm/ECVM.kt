/*
 * Posts three requests through HttpManager, each identified by the "api" entry in a map from
 * newMap(). The JSON data string of each reply is parsed with mGson into a list and published to
 * one LiveData field. LiveData values must be set on the main thread, so results are posted
 * through viewModelScope on Dispatchers.Main. The calls are independent and may be made in any
 * order.
 */
package com.generic.park.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.generic.base.BVM
import com.generic.park.m.ec.ECActive
import com.generic.park.m.ec.ECGood
import com.generic.park.utils.net.HttpCallback
import com.generic.park.utils.net.HttpManager
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each list only changes on a successful, non-empty reply. A failure or an empty list keeps what
 * was shown before; for goods it is handed on as an empty page, which ends paging.
 */
class ECVM:BVM(){
    /**
     * Holds only the latest page: each successful reply replaces the list instead of appending to
     * it.
     */
    var goods = MutableLiveData(mutableListOf<ECGood>())
    var top3 = MutableLiveData(mutableListOf<ECGood>())
    var banner = MutableLiveData(mutableListOf<ECActive>())

    /**
     * Sends only the api key, with no paging parameters.
     */
    fun getGoodTop3(){
        val map = newMap()
        map["api"] = "apiEcGoodTop3"
        HttpManager.post(map,object :HttpCallback{
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk && data.isNotEmpty()){
                    // The TypeToken keeps the generic element type, so Gson builds ECGood objects
                    // rather than untyped maps.
                    val list = mGson.fromJson<MutableList<ECGood>>(data,
                        object :TypeToken<MutableList<ECGood>>(){}.type)
                    // Gson can return null, for example for the literal JSON null.
                    if (list != null&&list.isNotEmpty()){
                        viewModelScope.launch(Dispatchers.Main) {
                            top3.value = list
                        }
                    }
                }
            }
        })
    }

    /**
     * Sent as-is and never advanced here; the caller sets it before getGoods.
     */
    var page = 1
    fun getGoods(){
        val map = newMap()
        map["api"] = "apiEcGoods"
        map["page"] = page.toString()
        // The page size is fixed at 12 items per request.
        map["page_count"] = "12"
        HttpManager.post(map,object :HttpCallback{
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk && data.isNotEmpty()){
                    val list = mGson.fromJson<MutableList<ECGood>>(data,
                        object :TypeToken<MutableList<ECGood>>(){}.type)
                    if (list != null&&list.isNotEmpty()){
                        viewModelScope.launch(Dispatchers.Main) {
                            goods.value = list
                        }
                        // Returning here skips the empty-list fallback below, so a good page is
                        // posted only once.
                        return
                    }
                }
                // Reached on failure, on empty data, or on a null or empty parse; each such reply
                // sets a new empty list.
                viewModelScope.launch(Dispatchers.Main) { goods.value = mutableListOf() }
            }
        })
    }

    /**
     * Fills banner with ECActive items, following the same flow as getGoodTop3.
     */
    fun getActivate(){
        val map = newMap()
        map["api"] = "apiEcActivate"
        HttpManager.post(map,object :HttpCallback{
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk && data.isNotEmpty()){
                    val list = mGson.fromJson<MutableList<ECActive>>(data,
                        object :TypeToken<MutableList<ECActive>>(){}.type)
                    if (list != null&&list.isNotEmpty()){
                        viewModelScope.launch(Dispatchers.Main) {
                            banner.value = list
                        }
                    }
                }
            }
        })
    }
}
