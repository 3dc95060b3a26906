/*
 * Generated-style ARouter injector that copies the serialized "app" argument into
 * AppCommentAddFragment.app.
 */
package com.generic.community.ui.app

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.generic.data.account.AppBean

class `AppCommentAddFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val substitute = target as AppCommentAddFragment
        // Throws when the fragment has no arguments bundle. A missing "app" key yields null.
        substitute.app = substitute.arguments!!.getSerializable("app") as AppBean?
    }
}
