/*
 * Posts feedback content under the apiFeedback action through HttpManager. Success sets
 * isCommitOk; failure toasts the server's message.
 */
package com.generic.account.ui.feedback

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.generic.base.BaseModel
import com.generic.base.BaseViewModel
import com.generic.callback.HttpCallback
import com.generic.manager.HttpManager
import com.generic.manager.ToastManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FeedbackViewModel(app: Application) : BaseViewModel<BaseModel>(app) {

    /**
     * Starts false and is set true only after a successful post. FeedbackFragment observes it to
     * close.
     */
    val isCommitOk = MutableLiveData(false)

    fun feedback(text: String) {
        val map = newMap()
        map["api"] = "apiFeedback"
        map["content"] = text
        HttpManager.post(map, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk) {
                    // LiveData.value may be set only on the main thread, hence the switch to
                    // Dispatchers.Main.
                    viewModelScope.launch(Dispatchers.Main) {
                        isCommitOk.value = true
                    }
                } else {
                    ToastManager.toastError(msg)
                }
            }
        })
    }
}
