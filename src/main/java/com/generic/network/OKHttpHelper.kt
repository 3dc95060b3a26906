/*
 * Sends HTTP requests through one shared OkHttp client and turns each reply into a single
 * HttpCallback.onResult(success, msg, data) call. Every request carries two fields: data, which is
 * the caller's params string, and aes, which is a token from NetParamsUtils. GET sends them as
 * query parameters, plain POST sends them as a form, and uploads send them as multipart parts next
 * to the image files. Each method builds its request and runs it on a coroutine, on the caller's
 * thread or through OkHttp's enqueue. A 2xx reply goes to requestOkResult, and a transport error
 * or other status goes to requestFailed.
 */
package com.generic.network

import com.generic.callback.HttpCallback
import com.generic.encrypt.NetParamsUtils
import com.generic.manager.LogManager
import com.generic.network.config.Configs
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object OKHttpHelper {

    private val TAG = this::class.java.simpleName
    /**
     * Single client shared by every request method, so connections are pooled across calls; it is
     * built once, when the object is first used.
     */
    private val client: OkHttpClient

    init {
         client = OkHttpClient.Builder().apply {
            // The call timeout caps the whole call, including body transfer, at 30 s; exceeding it
            // cancels the call and surfaces as an IOException, which ends in requestFailed.
            callTimeout(30, TimeUnit.SECONDS)
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
        }.build()
    }

    /**
     * @Description get同步请求
     */
    fun syncGet(url: String, params: String, cb: HttpCallback) {
        GlobalScope.launch(Dispatchers.IO) {
            // A GET carries the same two fields as the POSTs' form, as query parameters.
            val request = Request.Builder().get().url(url.toHttpUrl().newBuilder().addQueryParameter("data", params)
                .addQueryParameter("aes", NetParamsUtils.aesToken).build()).build()
            // Runs on the IO dispatcher, so the blocking execute keeps the caller's thread free;
            // the callback is then invoked on that IO thread, also for a failure.
            val response: okhttp3.Response = try {
                client.newCall(request).execute()
            } catch (e: IOException) {
                LogManager.logE(e.message, tag = TAG)
                return@launch requestFailed(cb)
            }
            if (response.isSuccessful) {
                // A missing body falls back to Configs.ERROR_REQUEST, which requestOkResult then
                // parses like any reply.
                val json = response.body?.string() ?: Configs.ERROR_REQUEST
                requestOkResult(json, cb)
            } else {
                // The unread body is closed, so its connection is released.
                response.close()
                requestFailed(cb)
            }
            // Checked after cb has already been called, so it only adds a log line and does not
            // change the delivered result.
            if (response.isRedirect) {
                LogManager.log("接口重定向", tag = TAG)
            }
        }
    }

    /**
     * @Description get异步请求
     */
    fun asyncGet(url: String, params: String, cb: HttpCallback) {
        // Unlike syncGet, the request is built on the caller's thread, so an invalid url makes
        // toHttpUrl throw IllegalArgumentException to the caller instead of reaching cb.
        val request = Request.Builder().get().url(url.toHttpUrl().newBuilder().addQueryParameter("data", params)
            .addQueryParameter("aes", NetParamsUtils.aesToken).build()).build()
        // enqueue runs the call on OkHttp's dispatcher threads, so both overrides below, and
        // therefore cb, run off the caller's thread.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                LogManager.logE(e.message, tag = TAG)
                requestFailed(cb)
            }

            override fun onResponse(call: Call, response: okhttp3.Response) {
                val json: String
                if (response.isSuccessful) {
                    json = response.body?.string() ?: Configs.ERROR_REQUEST
                    requestOkResult(json, cb)
                } else {
                    response.close()
                    requestFailed(cb)
                }
                // A 3xx status is not 2xx, so it has already been reported through requestFailed
                // above; requestRedirect only adds a log line.
                if (response.isRedirect) {
                    requestRedirect(cb)
                }
            }
        })
    }

    /**
     * @Description post同步请求
     */
    @Throws(IOException::class)
    fun syncPost(url: String, params: String, cb: HttpCallback) {
        //这一段才开是键值对
        val builder = FormBody.Builder()
        builder.add("data", params)
        builder.add("aes", NetParamsUtils.aesToken)
        val body = builder.build()
        val request = Request.Builder().url(url).post(body).build()
        // execute blocks the calling thread for up to the 30 s call timeout; an IOException is not
        // caught here but propagates to the caller as @Throws declares, and cb is not called in
        // that case.
        val response: okhttp3.Response = client.newCall(request).execute()
        val json: String
        if (response.isSuccessful) {
            json =
                response.body?.string() ?: Configs.ERROR_REQUEST
            requestOkResult(json, cb)
        } else {
            response.close()
            requestFailed(cb)
        }
        if (response.isRedirect) {
            LogManager.log("接口重定向", tag = TAG)
        }
    }

    /**
     * @Description post异步请求
     */
    fun asyncPost(url: String, params: String, cb: HttpCallback, aes: String = NetParamsUtils.aesToken) {
        //这一段才开是键值对
        val builder = FormBody.Builder()
        builder.add("data", params)
        // aes defaults to the current token when the call is made, but a caller may pass a
        // different value.
        builder.add("aes", aes)
        val body = builder.build()
        val request = Request.Builder().url(url).post(body).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                LogManager.logE(e.message, tag = TAG)
                requestFailed(cb)
            }

            override fun onResponse(call: Call, response: okhttp3.Response) {
                val json: String
                if (response.isSuccessful) {
                    json =
                        response.body?.string() ?: Configs.ERROR_REQUEST
                    requestOkResult(json, cb)
                } else {
                    response.close()
                    requestFailed(cb)
                }
                if (response.isRedirect) {
                    requestRedirect(cb)
                }
            }
        })
    }

    /**
     * @Description post异步上传文件
     */
    fun asyncPost(url: String, params: String, file: File, cb: HttpCallback, aes: String = NetParamsUtils.aesToken) {
        // The type is chosen by a case-sensitive name suffix, so report.jpeg gets image/jpg while
        // photo.JPG or a.gif is sent as image/png. asRequestBody reads the file only when OkHttp
        // writes the body, so the file must still exist when the call runs.
        val photo = if (file.name.endsWith(".jpg") || file.name.endsWith(".jpeg")) {
            file.asRequestBody("image/jpg".toMediaTypeOrNull())
        } else {
            file.asRequestBody("image/png".toMediaTypeOrNull())
        }
        //这一段才开是键值对
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        builder.addFormDataPart("data", params)
        builder.addFormDataPart("aes", aes)
        builder.addFormDataPart("icon", file.name, photo)
        val body = builder.build()
        //创建请求
        val request: Request = Request.Builder().url(url).post(body).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                LogManager.logE(e.message, tag = TAG)
                requestFailed(cb)
            }

            override fun onResponse(call: Call, response: okhttp3.Response) {
                val json: String
                if (response.isSuccessful) {
                    json =
                        response.body?.string() ?: Configs.ERROR_REQUEST
                    requestOkResult(json, cb)
                } else {
                    response.close()
                    requestFailed(cb)
                }
                if (response.isRedirect) {
                    requestRedirect(cb)
                }
            }
        })
    }

    /**
     * @Description post异步上传多张照片
     */
    fun asyncPost(url: String, params: String, files: List<File>, cb: HttpCallback, aes: String = NetParamsUtils.aesToken) {
        // The first pass builds one body per file in list order, so images[i] matches files[i] in
        // the second loop.
        val images = mutableListOf<RequestBody>()
        val size = files.size
        for (i in 0 until size) {
            val file = files[i]
            val photo = if (file.name.endsWith(".jpg") || file.name.endsWith(".jpeg")) {
                file.asRequestBody("image/jpg".toMediaTypeOrNull())
            } else {
                file.asRequestBody("image/png".toMediaTypeOrNull())
            }
            images.add(photo)
        }
        //这一段才开是键值对
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        builder.addFormDataPart("data", params)
        builder.addFormDataPart("aes", aes)
        for (i in 0 until size) {
            // Parts are numbered from 1, so three files go out as p1, p2 and p3; an empty list
            // sends only data and aes.
            builder.addFormDataPart("p${i+1}", files[i].name, images[i])
        }
        val body = builder.build()
        //创建请求
        val request: Request = Request.Builder().url(url).post(body).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                LogManager.logE(e.message, tag = TAG)
                requestFailed(cb)
            }

            override fun onResponse(call: Call, response: okhttp3.Response) {
                val json: String
                if (response.isSuccessful) {
                    json =
                        response.body?.string() ?: Configs.ERROR_REQUEST
                    requestOkResult(json, cb)
                } else {
                    response.close()
                    requestFailed(cb)
                }
                if (response.isRedirect) {
                    requestRedirect(cb)
                }
            }
        })
    }

    /**
     * A reply counts as success only when its state equals 1. For example,
     * {"state":1,"msg":"ok","data":{"id":5}} gives onResult(true, "ok", "{\"id\":5}"), because
     * optString returns a nested object's JSON text. A missing state becomes -1 and so gives
     * false.
     */
    fun requestOkResult(json: String, cb: HttpCallback) {
        LogManager.logJson(json, TAG)
        if (json.isNotEmpty()) {
            // Text that is not a JSON object is reported like an empty body.
            val obj = runCatching { JSONObject(json) }.getOrNull() ?: return cb.onResult(false, "未知错误", "")
            val state = obj.optInt("state", -1)
            val msg = obj.optString("msg", "")
            val data = obj.optString("data", "")

            cb.onResult(state == 1, msg, data)
        } else {
            cb.onResult(false, "未知错误", "")
        }
    }

    /**
     * Every transport error and non-2xx status ends here, so cb gets false with the same timeout
     * message and empty data, whatever the actual cause.
     */
    fun requestFailed(cb: HttpCallback) {
        LogManager.log("接口请求失败", tag = TAG)
        cb.onResult(false, "网络请求超时,请重试.", "")
    }

    /**
     * cb is not called here, because the response has already been reported through
     * requestOkResult or requestFailed.
     */
    fun requestRedirect(cb: HttpCallback) {
        LogManager.log("网络请求重定向", tag = TAG)
    }
}
