/*
 * Holds the comment screen's state, including the three image slots the fragment fills, and posts
 * new comments.
 */
package com.generic.community.ui.app

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.generic.base.BaseModel
import com.generic.base.BaseViewModel
import com.generic.callback.HttpCallback
import com.generic.data.account.CommentBean
import com.generic.manager.HttpManager
import com.generic.manager.KeyValueManager
import com.generic.manager.ToastManager
import com.generic.network.OkHttpProxy
import java.io.File

class AppCommentViewModel(app: Application) : BaseViewModel<BaseModel>(app) {
    var page = 1
    var list = MutableLiveData<List<CommentBean>>(ArrayList())

    /**
     * Paths and files are set together by the fragment. Only the files are uploaded.
     */
    var p1: String? = ""
    var f1: File? = null
    var p2: String? = ""
    var f2: File? = null
    var p3: String? = ""
    var f3: File? = null

    /**
     * Builds the request map and uploads the non-null files f1, f2, f3 in slot order. On success
     * it shows a toast, stores the current time under "kv_comment_add" and runs function. On
     * failure it shows the server message.
     */
    fun createComment(appId: Int, comments: String, function: () -> Unit) {
        val map = newMap()
        map["api"] = "apiAppCommentAdd"
        map["subject_id"] = "$appId"
        map["subject_comment"] = comments

        //待上传图片
        val files: MutableList<File> = ArrayList()

        f1?.let {
            files.add(it)
        }

        f2?.let {
            files.add(it)
        }

        f3?.let {
            files.add(it)
        }

        val callback = object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk) {
                    ToastManager.toastSucceed("发表成功")
                    KeyValueManager.setLong("kv_comment_add", System.currentTimeMillis())
                    function()
                } else {
                    ToastManager.toastError(msg)
                }
            }
        }

        // Any image forces the multipart path through OkHttpProxy. A text-only comment goes
        // through HttpManager.post.
        if (files.size > 0) {
            OkHttpProxy.post(map, files, callback)
        } else {
            HttpManager.post(map, callback)
        }
    }
}
