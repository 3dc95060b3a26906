package com.generic.community.ui.app

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Copies the routed arguments into the PreviewFragment fields.
class `PreviewFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as PreviewFragment
        // The double-bang throws if the fragment has no arguments. If "index" is absent, getInt
        // yields 0.
        substitute.images =
            substitute.arguments!!.getSerializable("images") as ArrayList<String>?
        substitute.index = substitute.arguments!!.getInt("index")
    }
}
