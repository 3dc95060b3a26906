/*
 * Reads the crash configuration from the hosting activity's intent and builds the crash screen
 * from it: the error text, plus restart and close buttons wired to the crash library.
 */
package com.generic.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import com.generic.manager.R
import me.liam.support.SupportFragment

/**
 * The crash screen's content: the error details and the restart and close buttons, each shown as
 * the crash config (showErrorDetails, showRestartButton) says.
 */
class ErrorFragment : SupportFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.error_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity()
        // Without a config in the intent nothing can be shown or restarted, so the activity
        // finishes and no view is wired.
        val config = CustomActivityOnCrash.getConfigFromIntent(activity.intent) ?: run {
            activity.finish()
            return
        }
        view.findViewById<TextView>(R.id.tvErrorDetails).apply {
            visibility = if (config.isShowErrorDetails) View.VISIBLE else View.GONE
            // The details text is filled even when the view is hidden.
            text = CustomActivityOnCrash.getAllErrorDetailsFromIntent(activity, activity.intent)
        }
        view.findViewById<Button>(R.id.btnRestart).apply {
            // Restart needs a target activity, so the button stays hidden when the config names
            // none, even if showing it is enabled.
            visibility = if (config.isShowRestartButton && config.restartActivityClass != null) View.VISIBLE else View.GONE
            setOnClickListener { CustomActivityOnCrash.restartApplication(activity, config) }
        }
        view.findViewById<Button>(R.id.btnClose).setOnClickListener {
            CustomActivityOnCrash.closeApplication(activity, config)
        }
    }
}
