/*
 * Copies the page extra from an AccountActivity's intent into its page field when ARouter calls
 * inject with that activity.
 */
package com.generic.account

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter locates this injector by its class name.
open class `AccountActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // Passing any other object makes this cast throw.
        val subClass = `object` as AccountActivity
        subClass.page = subClass.intent.getStringExtra("page")
    }
}
