/*
 * Hosts a single fragment chosen by a route string from the launching intent. ARouter.inject fills
 * page, app, subject and comment from the intent extras, so it must run before the when reads
 * page. The matching route is then built with the bean it needs, and the result is mounted as the
 * root fragment in R.id.content.
 */
package com.generic.community.ui

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.generic.community.R
import com.generic.data.account.AppBean
import com.generic.data.account.CommentBean
import com.generic.data.account.SubjectBean
import me.liam.support.SupportActivity
import me.liam.support.SupportFragment

class InfoContainerActivity : SupportActivity() {
    @JvmField
    var page: String = "" // 用于解参的变量

    @JvmField
    var app: AppBean? = null // 用于解参的变量

    @JvmField
    var subject: SubjectBean? = null // 用于解参的变量

    @JvmField
    var comment: CommentBean? = null // 用于解参的变量

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 实现注入，一般在尽量靠前的位置
        ARouter.getInstance().inject(this)
        this.setContentView(R.layout.activity_container)
        // Any page outside these four, including the default "", gives null, and nothing is
        // loaded.
        val fragment: Any? = when (page) {
            "/community/app/info" -> ARouter.getInstance().build(page).withSerializable("app", app).navigation()
            "/community/subject/comment" -> ARouter.getInstance().build(page).withSerializable("subject", subject).navigation()
            "/community/comment/add" -> ARouter.getInstance().build(page).withSerializable("subject", subject).navigation()
            "/community/subject/reply" -> ARouter.getInstance().build(page).withSerializable("comment", comment).navigation()
            else -> null
        }
        // navigation() returns Any?, so only a SupportFragment result is mounted; anything else
        // leaves the container empty.
        if (fragment is SupportFragment) {
            this.loadRootFragment(R.id.content, fragment)
        }
    }
}
