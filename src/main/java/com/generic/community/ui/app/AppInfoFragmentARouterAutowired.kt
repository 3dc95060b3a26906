package com.generic.community.ui.app

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.generic.data.account.AppBean

class `AppInfoFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    /**
     * `arguments` must be non-null. `app` becomes null when the "app" key is absent.
     */
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as AppInfoFragment
        substitute.app = substitute.arguments!!.getSerializable("app") as AppBean? 
    }
}
