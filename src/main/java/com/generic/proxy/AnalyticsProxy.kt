/*
 * Declares the analytics contract: page enter and exit events, pause and resume hooks, several
 * logEvent overloads, and recharge, sign-up and sign-in events. Nested helpers turn a pay type
 * into the numeric code and currency string that a recharge call can use.
 */
package com.generic.proxy

import android.content.Context
import android.os.Bundle

interface AnalyticsProxy : BaseProxy {
    companion object {
        const val TAG = "analytics"
    }

    fun onPageEnter(pageName: String)

    fun onPageOut(pageName: String)

    fun onPause(context: Context)

    fun onResume(context: Context)

    fun logEvent(eventId: String, value: String)

    fun logEvent(eventId: String, key: String, value: String)

    fun logEvent(eventId: String, bundle: Bundle)

    fun logEvent(eventId: String, bundle: Map<String, String>)

    fun logEvent(eventId: String)

    fun onRechargeEvent(amount: Double, currency: String, payType: Int)

    fun onSignUpEvent(account: String)

    fun onSignInEvent(account: String)

    enum class GenericPayType {
        MYCARD,
        GASH,
        RAZER,
        PAYPAL,
        ALIPAY,
        WECHAT,
        YINLIAN
    }

    object GenericRecharge {

        /**
         * Each pay type maps to a code from 1 to 7 in declaration order; for example, PAYPAL gives
         * 4.
         */
        fun getPayType(type: GenericPayType) = when (type) {
            GenericPayType.MYCARD -> 1
            GenericPayType.GASH -> 2
            GenericPayType.RAZER -> 3
            GenericPayType.PAYPAL -> 4
            GenericPayType.ALIPAY -> 5
            GenericPayType.WECHAT -> 6
            GenericPayType.YINLIAN -> 7
            else -> 8
        }

        /**
         * MYCARD and GASH give TWD, RAZER gives MYR and PAYPAL gives USD. ALIPAY, WECHAT and
         * YINLIAN fall to the else branch and give CNY.
         */
        fun getCurrencyType(type: GenericPayType) = when (type) {
            GenericPayType.MYCARD, GenericPayType.GASH -> "TWD"
            GenericPayType.RAZER -> "MYR"
            GenericPayType.PAYPAL -> "USD"
            else -> "CNY"
        }
    }

    /**
     * getCurrencyType returns plain strings, not these constants; use name to compare a constant
     * with its result.
     */
    enum class GenericCurrency {
        USD,
        HKD,
        CNY,
        TWD,
        MYR,
        IDR,
        SGD,
        THB,
        VND,
        JPY,
        EUR,
        KRW,
        AUD,
        CAD,
        GBP,
        MOP,
        PHP,
        BUK,
        INR,
        RUB,
        DEM,
        FRF,
        ESP,
        PTE,
        ITL;
    }
}
