/*
 * Keeps the message list in LiveData and fills it from the "apiMessage" endpoint, writing the
 * parsed list back on the main thread so observers are notified.
 */
package com.generic.park.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.generic.base.BVM
import com.generic.data.message.MessageBean
import com.generic.park.utils.net.HttpCallback
import com.generic.park.utils.net.HttpManager
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MessageVM : BVM() {
    val message = MutableLiveData<MutableList<MessageBean>?>(mutableListOf())

    fun getMessage() {
        // Only requests when nothing has been loaded yet
        if (message.value.isNullOrEmpty()) {
            val map = newMap()
            map["api"] = "apiMessage"
            HttpManager.post(map, object : HttpCallback {
                override fun onResult(isOk: Boolean, msg: String, data: String) {
                    if (isOk && data.isNotEmpty()) {
                        mGson.fromJson<MutableList<MessageBean>>(
                            data, object : TypeToken<MutableList<MessageBean>>() {}.type
                        ).run {
                            viewModelScope.launch(Dispatchers.Main) {
                                message.value = this@run
                            }
                        }
                    }
                }
            })
        }
    }

    companion object {
        /**
         * Because it lives in the companion, one value is shared by every MessageVM instance and
         * outlives any single one.
         */
        var data: MessageBean? = null
    }
}
