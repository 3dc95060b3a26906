package com.generic.park.utils.net

import com.generic.network.OKHttpHelper
import com.generic.park.JNICall
import com.generic.park.const_.Configs
import java.io.File
import java.util.TreeMap

/**
 * The park stack: park's params, address and aes token, carried by the shared OKHttpHelper.
 * Callbacks arrive on OkHttp worker threads; callers move to the main thread themselves.
 */
object HttpManager {
    fun post(map: TreeMap<String, String>, cb: HttpCallback) =
        OKHttpHelper.asyncPost(Configs.URL, NetParamsUtils.getAesParams(map) ?: "", cb, JNICall.aesToken)

    /** One file, sent as the multipart part "icon" */
    fun post(map: TreeMap<String, String>, file: File, cb: HttpCallback) =
        OKHttpHelper.asyncPost(Configs.URL, NetParamsUtils.getAesParams(map) ?: "", file, cb, JNICall.aesToken)

    /** Several files, sent as the multipart parts "p1".."pn" */
    fun post(map: TreeMap<String, String>, files: List<File>, cb: HttpCallback) =
        OKHttpHelper.asyncPost(Configs.URL, NetParamsUtils.getAesParams(map) ?: "", files, cb, JNICall.aesToken)
}
