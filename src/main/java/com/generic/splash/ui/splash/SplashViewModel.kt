/*
 * Fetches the splash advert and the version info for SplashFragment through HttpManager, tagging
 * each request with its api value. The advert is parsed from JSON into an AdBean and published on
 * ad, whose initial null the fragment's observer ignores. The version reply is stored as a raw
 * string in KeyValueManager.
 */
package com.generic.splash.ui.splash

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.generic.base.BaseModel
import com.generic.base.BaseViewModel
import com.generic.callback.HttpCallback
import com.generic.data.ad.AdBean
import com.generic.manager.HttpManager
import com.generic.manager.KeyValueManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashViewModel(application: Application) : BaseViewModel<BaseModel>(application) {

    val ad: MutableLiveData<AdBean?> = MutableLiveData(null)

    fun onAppInit() {
        val params = newMap()
        params["api"] = "apiSplash"
        HttpManager.post(params, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                // A failed call or an empty body leaves ad at null, so no advert is set and the
                // countdown runs as usual.
                if (isOk && data.isNotEmpty()) {
                    val bean = mGson.fromJson<AdBean>(data, AdBean::class.java)
                    if (bean != null) {
                        // LiveData.value may only be set on the main thread, so the update is
                        // moved to Dispatchers.Main whatever thread the callback runs on.
                        viewModelScope.launch(Dispatchers.Main) {
                            ad.value = bean
                        }
                    }
                }
            }
        })
    }

    fun versionCheck() {
        val params = newMap()
        params["api"] = "apiVersion"
        HttpManager.post(params, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk && data.isNotEmpty()) {
                    // Overwrites any earlier value under this key on every successful check.
                    KeyValueManager.setString("kv_version", data)
                }
            }
        })
    }

}
