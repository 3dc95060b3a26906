/*
 * Fetches the tag list and stores the parsed result in the shared AppVM.tags rather than in
 * LiveData; index is a plain value starting at 1 that no method here reads.
 */
package com.generic.park.vm

import com.generic.base.BVM
import com.generic.park.m.AppVM
import com.generic.park.m.tag.TagBean
import com.generic.park.utils.net.HttpCallback
import com.generic.park.utils.net.HttpManager
import com.google.gson.reflect.TypeToken

class MainVM : BVM() {
    var index: Int = 1

    fun getTagList() {
        val map = newMap()
        map["api"] = "apiTagList"
        HttpManager.post(map, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk && data.isNotEmpty()) {
                    // The result is assigned as-is, replacing the previous tags wholesale on every
                    // successful call.
                    mGson.fromJson<List<TagBean>>(data, object : TypeToken<List<TagBean>>() {}.type)
                        .run {
                            AppVM.tags = this
                        }
                }
            }
        })
    }
}
