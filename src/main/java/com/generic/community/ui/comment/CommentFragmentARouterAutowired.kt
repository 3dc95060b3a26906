/*
 * Copies the "subject" argument of a CommentFragment into its subject field when ARouter inject is
 * called on that fragment.
 */
package com.generic.community.ui.comment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.generic.data.account.SubjectBean

// ARouter finds this injector by the name "<fragment class>$$ARouter$$Autowired".
class `CommentFragment$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as CommentFragment
    // Throws when the fragment has no arguments bundle; a missing key yields null.
    substitute.subject = substitute.arguments!!.getSerializable("subject") as SubjectBean?
  }
}
