/*
 * Singleton front for HTTP work: every get, post, dnsParse and chooseUrl call is handed unchanged
 * to the HttpProxy returned by getProxy(), so the real network handling lives in that proxy.
 */
package com.generic.manager

import com.generic.callback.HttpCallback
import com.generic.proxy.HttpProxy

import java.util.TreeMap

object HttpManager : BaseManager<HttpProxy>() , HttpProxy {
    override fun get(url: String, cb: HttpCallback) {
        // With no proxy the call does nothing, and this object never invokes cb itself, so a
        // caller waiting on the callback gets no reply.
        getProxy()?.get(url, cb)
    }

    override fun get(map: TreeMap<String, String>, cb: HttpCallback) {
        getProxy()?.get(map, cb)
    }

    override fun get(url: String, map: TreeMap<String, String>, cb: HttpCallback) {
        getProxy()?.get(url, map, cb)
    }

    override fun post(url: String, cb: HttpCallback) {
        getProxy()?.post(url, cb)
    }

    override fun post(map: TreeMap<String, String>, cb: HttpCallback) {
        getProxy()?.post(map, cb)
    }

    override fun post(url: String, map: TreeMap<String, String>, cb: HttpCallback) {
        getProxy()?.post(url, map, cb)
    }

    override fun dnsParse(cb: HttpCallback) {
        getProxy()?.dnsParse(cb)
    }

    override fun chooseUrl(cb: HttpCallback) {
        getProxy()?.chooseUrl(cb)
    }

}
