/*
 * Holds every registered proxy plus the most recent one, returned by getProxy; unRegister clears
 * both.
 */
package com.generic.manager

import com.generic.proxy.BaseProxy

abstract class BaseManager<T: BaseProxy> {
    private var proxy: T? = null
    protected var proxies: MutableList<T> = ArrayList()

    protected fun getProxy(): T? = proxy

    fun register(proxy: T) {
        this.proxy = proxy
        proxies.add(proxy)
    }

    fun unRegister() {
        this.proxy = null
        proxies.clear()
    }
}
