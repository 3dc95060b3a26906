/*
 * Routes straight to "/app/home" through ARouter, then finishes, so this screen is only passed
 * through.
 */
package com.generic.ui

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.generic.manager.R
import me.liam.support.SupportActivity

class RestartActivity : SupportActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_error)

        ARouter.getInstance().build("/app/home").navigation()
        // Finishing removes this activity, so pressing Back from the home screen does not return
        // here.
        finish()
    }
}
