/*
 * Keeps the message list in LiveData and fetches it with one HttpManager post naming "apiMessage".
 * No request is sent while a non-empty list is held. The JSON reply is parsed with Gson and set on
 * the main thread for observers such as the list screen.
 */
package com.generic.community.ui.message

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.generic.base.BaseModel
import com.generic.base.BaseViewModel
import com.generic.callback.HttpCallback
import com.generic.data.message.MessageBean
import com.generic.manager.HttpManager
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MessageViewModel(app: Application) : BaseViewModel<BaseModel>(app) {

    val message: MutableLiveData<List<MessageBean>> = MutableLiveData(ArrayList<MessageBean>())

    fun getMessage(){
        // Stops refetching once a list is loaded; the initial empty list still lets a request
        // through.
        message.value?.run {
            if (isNotEmpty()) return
        }
        val map= newMap()
        map["api"] = "apiMessage"
        HttpManager.post(map, object : HttpCallback{
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                // A failed call or empty body leaves the current value unchanged.
                if (isOk && data.isNotEmpty()){
                    val list: List<MessageBean>? =
                        mGson.fromJson<List<MessageBean>>(data, object : TypeToken<List<MessageBean>>() {}.getType())
                    // setValue has to run on the main thread, whatever thread the callback arrives
                    // on.
                    viewModelScope.launch (Dispatchers.Main){
                       message.value = list
                    }
                }
            }

        })
    }
}
