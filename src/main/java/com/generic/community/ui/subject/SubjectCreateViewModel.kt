/*
 * Loads the subject tags and submits a new subject. Tags come from a cached key-value string, or
 * from a request whose response is then cached, and are published through `tags`. Submission joins
 * the IDs in `choose` and sends them with the title, the text and whichever of `f1`–`f3` are set,
 * so `choose` must be filled before `createSubject` is called.
 */
package com.generic.community.ui.subject

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.generic.base.BaseModel
import com.generic.base.BaseViewModel
import com.generic.callback.HttpCallback
import com.generic.community.model.SubjectTag
import com.generic.manager.HttpManager
import com.generic.manager.KeyValueManager
import com.generic.manager.ToastManager
import com.generic.network.OkHttpProxy

import com.google.gson.reflect.TypeToken

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubjectCreateViewModel(app: Application) : BaseViewModel<BaseModel>(app) {
    val tags = MutableLiveData<List<SubjectTag>>(arrayListOf())
    val choose: MutableList<SubjectTag> = arrayListOf()
    fun getTags() {
        // Tags are fetched once and then read from the key-value cache
        val data = KeyValueManager.getString("kv_tags", "")
        if (data.isEmpty()) {
            val params = newMap()
            params.put("api", "apiTagList")
            HttpManager.post(params, object : HttpCallback{
                override fun onResult(
                    isOk: Boolean,
                    msg: String,
                    data: String
                ) {
                    if (isOk && data.isNotEmpty()) {
                        parseTagsData(data)
                    }
                    // The response is written to the cache here whether or not the request
                    // succeeded.
                    KeyValueManager.setString("kv_tags", data)
                }
            })
        } else {
            parseTagsData(data)
        }
    }

    private fun parseTagsData(data:String){
        // The TypeToken keeps the generic element type so Gson builds SubjectTag items, not
        // untyped maps.
        val dataType = object : TypeToken<List<SubjectTag>>(){}.type
        val list = mGson.fromJson<List<SubjectTag>>(data, dataType)
        // Parsing runs on the calling thread, but the LiveData value is set on the main thread.
        viewModelScope.launch(Dispatchers.Main) {
            tags.value = list
        }
    }

    var f1: File? = null
    var f2: File? = null
    var f3: File? = null
    var p1 =""
    var p2 =""
    var p3 =""
    fun createSubject(subject:String,comments:String,function:()->Unit){
        var idStr = ""
        // Each chosen tag adds "#" and its ID, so IDs 3 and 7 give "#3#7".
        choose.forEach { idStr += "#${it.ID}" }
        // With nothing chosen, an error toast is shown and no request is sent.
        if(idStr.isEmpty()){
            ToastManager.toastError("请选择1-3个标签")
            return
        }
        val params = newMap()
        params.put("api", "apiSubjectAdd")
        // Drops the leading "#", so "#3#7" becomes "3#7".
        val tag = idStr.substring(1)
        params.put("subject_tags",tag)
        params.put("subject_comment",comments)
        params.put("subject_title",subject)
        // Only the non-null files are uploaded, so zero to three files may be sent.
        val files = arrayListOf<File>()
        if (f1 != null) files.add(f1!!)
        if (f2 != null) files.add(f2!!)
        if (f3 != null) files.add(f3!!)
        OkHttpProxy.post(params,files,object :HttpCallback{
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if(isOk){
                    ToastManager.toastSucceed("发布主题成功!")
                    // The time of each successful submission is stored under kv_subject_add.
                    KeyValueManager.setLong("kv_subject_add",System.currentTimeMillis())
                    function.invoke()
                }else{
                    ToastManager.toastError(msg)
                }
            }
        })
    }
}
