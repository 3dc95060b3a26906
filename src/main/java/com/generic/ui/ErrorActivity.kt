/*
 * Inflates the error layout first, so error_container exists, then loads an ErrorFragment into it
 * as the root.
 */
package com.generic.ui

import android.os.Bundle
import com.generic.manager.R
import me.liam.support.SupportActivity

class ErrorActivity : SupportActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_error)
        loadRootFragment(R.id.error_container, ErrorFragment())
    }
}
