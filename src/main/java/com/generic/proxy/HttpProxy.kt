/*
 * Declares GET and POST requests reported through an HttpCallback. Each request takes an explicit
 * URL, sorted TreeMap parameters, or both. The interface also declares DNS parsing and URL
 * selection, which report through the same callback.
 */
package com.generic.proxy

import com.generic.callback.HttpCallback
import java.util.TreeMap

interface HttpProxy : BaseProxy {

    fun get(url: String, cb: HttpCallback)

    fun post(url: String, cb: HttpCallback)

    fun get(url: String, treeMap: TreeMap<String, String>, cb: HttpCallback)

    fun get(treeMap: TreeMap<String, String>, cb: HttpCallback)

    fun post(url: String, treeMap: TreeMap<String, String>, cb: HttpCallback)

    fun post(treeMap: TreeMap<String, String>, cb: HttpCallback)

    fun dnsParse(cb: HttpCallback)

    fun chooseUrl(cb: HttpCallback)
}
