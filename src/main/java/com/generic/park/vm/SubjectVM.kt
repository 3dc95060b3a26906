/*
 * Posts a new subject built from the tags in choose and up to three optional files in f1 to f3,
 * and reports the outcome through toasts. Callers fill choose and the file slots before calling
 * createSubject. On success the time is stored in KV and the caller's function runs on the main
 * dispatcher.
 */
package com.generic.park.vm

import androidx.lifecycle.viewModelScope
import com.generic.base.BVM
import com.generic.park.m.tag.TagBean
import com.generic.park.utils.KV
import com.generic.park.utils.ToastManager
import com.generic.park.utils.net.HttpCallback
import com.generic.park.utils.net.HttpManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubjectVM : BVM() {

    /**
     * Each tag adds its name to subject_tags; an empty list stops createSubject before any request
     * is sent.
     */
    val choose = mutableListOf<TagBean>()

    var p1 = ""
    var p2 = ""
    var p3 = ""

    /**
     * Null slots are skipped, so the request carries zero to three files, in f1, f2, f3 order.
     */
    var f1: File? = null
    var f2: File? = null
    var f3: File? = null


    fun createSubject(subject: String, comments: String, function: () -> Unit) {
        // Builds "#a#b" from names "a" and "b". An empty choose leaves "", which triggers the
        // early return below.
        var tags = ""
        choose.forEach {
            tags += "#${it.name}"
        }
        if (tags.isEmpty()) {
            ToastManager.toastError("请选择1-5个标签")
            return
        }

        val params = newMap()
        params["api"] = "apiSubjectAdd"
        // Tags are sent as "a#b#c": drop the leading '#'
        params["subject_tags"] = tags.substring(1)
        params["subject_comment"] = comments
        params["subject_title"] = subject

        val list = mutableListOf<File>()
        f1?.apply {
            list.add(this)
        }
        f2?.apply {
            list.add(this)
        }
        f3?.apply {
            list.add(this)
        }

        HttpManager.post(params, list, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk) {
                    ToastManager.toastSucceed("发布主题成功!")
                    // Recorded only on success, under the key kv_subject_add.
                    KV.set("kv_subject_add", System.currentTimeMillis())
                    // Runs in viewModelScope, so function is not invoked if the ViewModel has
                    // already been cleared.
                    viewModelScope.launch(Dispatchers.Main) {
                        function.invoke()
                    }
                } else {
                    ToastManager.toastError(msg)
                }
            }
        })
    }
}
