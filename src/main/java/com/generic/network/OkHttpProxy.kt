/*
 * Implements HttpProxy by forwarding each get and post to OKHttpHelper's asynchronous methods, so
 * every reply reaches cb on an OkHttp thread. Calls that take a map encode it through
 * NetParamsUtils.getAesParams into the data field and send it to Configs.URL when no url is given.
 * Calls with only a url send an empty data field. init registers this object with HttpManager and
 * initializes NetParamsUtils, whose token every request reads.
 */
package com.generic.network

import com.generic.callback.HttpCallback
import com.generic.encrypt.NetParamsUtils
import com.generic.manager.ChannelManager
import com.generic.manager.HttpManager
import com.generic.network.config.Configs
import com.generic.proxy.HttpProxy
import java.io.File
import java.util.TreeMap

object OkHttpProxy : HttpProxy {

    fun init() {
        HttpManager.register(this)
        NetParamsUtils.init()
        ChannelManager.initChannel("3", "yyb", "ea9700001")
    }

    override fun get(url: String, cb: HttpCallback) {
        OKHttpHelper.asyncGet(url, "", cb)
    }

    /**
     * A TreeMap keeps its keys sorted, so getAesParams receives the entries in key order.
     */
    override fun get(map: TreeMap<String, String>, cb: HttpCallback) {
        OKHttpHelper.asyncGet(Configs.URL, NetParamsUtils.getAesParams(map), cb)
    }

    override fun get(url: String, map: TreeMap<String, String>, cb: HttpCallback) {
        OKHttpHelper.asyncGet(url, NetParamsUtils.getAesParams(map), cb)
    }

    override fun post(url: String, cb: HttpCallback) {
        OKHttpHelper.asyncPost(url, "", cb)
    }

    override fun post(map: TreeMap<String, String>, cb: HttpCallback) {
        OKHttpHelper.asyncPost(Configs.URL, NetParamsUtils.getAesParams(map), cb)
    }

    override fun post(url: String, map: TreeMap<String, String>, cb: HttpCallback) {
        OKHttpHelper.asyncPost(url, NetParamsUtils.getAesParams(map), cb)
    }

    fun post(map: TreeMap<String, String>, file: File, cb: HttpCallback) {
        OKHttpHelper.asyncPost(Configs.URL, NetParamsUtils.getAesParams(map), file, cb)
    }

    fun post(map: TreeMap<String, String>, files: List<File>, cb: HttpCallback) {
        OKHttpHelper.asyncPost(Configs.URL, NetParamsUtils.getAesParams(map), files, cb)
    }

    override fun dnsParse(cb: HttpCallback) {

    }

    override fun chooseUrl(cb: HttpCallback) {

    }
}
