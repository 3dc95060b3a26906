package com.generic.community.ui.reply

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.generic.data.account.CommentBean
import com.generic.data.account.SubjectBean

class ReplyFragmentARouterAutowired: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if the target is not a ReplyFragment.
        target as ReplyFragment
        // Throws when the fragment has no arguments bundle; a missing key only yields null.
        target.subject = target.arguments!!.getSerializable("subject") as SubjectBean?
        target.comment = target.arguments!!.getSerializable("comment") as CommentBean?
    }
}
