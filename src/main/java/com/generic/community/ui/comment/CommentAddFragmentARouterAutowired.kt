/*
 * When ARouter injection runs, reads the serialized "subject" fragment argument and stores it in
 * CommentAddFragment.subject. The fragment's arguments must be non-null, or the !! throws.
 */
package com.generic.community.ui.comment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.generic.data.account.SubjectBean

class `CommentAddFragment$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute: CommentAddFragment = target as CommentAddFragment
        substitute.subject = substitute.arguments!!.getSerializable("subject") as  SubjectBean?
    }
}
