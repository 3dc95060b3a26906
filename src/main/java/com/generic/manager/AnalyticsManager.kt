/*
 * Relays every AnalyticsProxy call to each proxy registered through BaseManager.register, in
 * registration order. Callers use this single object while any number of analytics back ends
 * receive the same event. When no proxy is registered, each call does nothing. After unRegister,
 * calls are silently dropped until a proxy is registered again.
 */
package com.generic.manager

import android.content.Context
import android.os.Bundle
import com.generic.proxy.AnalyticsProxy

object AnalyticsManager : BaseManager<AnalyticsProxy>(), AnalyticsProxy {

    override fun onPageEnter(pageName: String) {
        // Iterates the live list; calling register or unRegister from inside a proxy callback
        // would change the list during the loop.
        proxies.forEach {
            it.onPageEnter(pageName)
        }
    }

    override fun onResume(context: Context) {
        proxies.forEach {
            it.onResume(context)
        }
    }

    override fun onPause(context: Context) {
        proxies.forEach {
            it.onPause(context)
        }
    }

    override fun onPageOut(pageName: String) {
        proxies.forEach {
            it.onPageOut(pageName)
        }
    }

    override fun logEvent(eventId: String, key: String, value: String) {
        proxies.forEach {
            it.logEvent(eventId, key, value)
        }
    }

    override fun logEvent(eventId: String, value: String) {
        proxies.forEach {
            it.logEvent(eventId, value)
        }
    }

    override fun logEvent(eventId: String) {
        proxies.forEach {
            it.logEvent(eventId)
        }
    }

    override fun logEvent(eventId: String, bundle: Bundle) {
        proxies.forEach {
            it.logEvent(eventId, bundle)
        }
    }

    override fun logEvent(eventId: String, bundle: Map<String, String>) {
        proxies.forEach {
            it.logEvent(eventId, bundle)
        }
    }

    /**
     * Amount, currency and payType reach every proxy unchanged.
     */
    override fun onRechargeEvent(amount: Double, currency: String, payType: Int) {
        proxies.forEach {
            it.onRechargeEvent(amount, currency, payType)
        }

    }

    override fun onSignInEvent(account: String) {
        proxies.forEach {
            it.onSignInEvent(account)
        }
    }

    override fun onSignUpEvent(account: String) {
        proxies.forEach {
            it.onSignUpEvent(account)
        }
    }

}
