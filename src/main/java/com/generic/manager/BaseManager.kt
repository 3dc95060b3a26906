package com.generic.manager

import com.generic.proxy.BaseProxy

/**
 * proxy keeps only the latest registration, while proxies keeps every registration, duplicates
 * included.
 */
abstract class BaseManager<T: BaseProxy> {
    protected var proxy: T? = null
    protected var proxies: MutableList<T> = ArrayList()

    fun register(proxy: T) {
        this.proxy = proxy
        proxies.add(proxy)
    }

    /**
     * Drops every registered proxy at once.
     */
    fun unRegister() {
        this.proxy = null
        proxies.clear()
    }
}
