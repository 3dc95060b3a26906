/*
 * Sends feedback text in a single post request and reports the result. On success it sets
 * isCommitOk to true on the main thread; on failure it shows the server's message as an error
 * toast.
 */
package com.generic.park.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.generic.base.BVM
import com.generic.park.utils.ToastManager
import com.generic.park.utils.net.HttpCallback
import com.generic.park.utils.net.HttpManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FeedbackVM:BVM(){
    /**
     * Starts false and is only ever set to true, so a later failure does not reset it.
     */
    val isCommitOk = MutableLiveData(false)

    fun feedback(text:String){
        val map = newMap()
        map["api"] = "apiFeedback"
        map["content"] = text
        HttpManager.post(map,object :HttpCallback{
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                // Only isOk is checked; the data string is ignored.
                if (isOk){
                    viewModelScope.launch(Dispatchers.Main) {
                        isCommitOk.value = true
                    }
                }else{
                    ToastManager.toastError(msg)
                }
            }
        })
    }
}
