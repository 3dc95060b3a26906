/*
 * Decides app start from a stored privacy-policy consent flag. If the flag is set, the activity
 * routes straight to the splash screen. If not, it shows a dialog that cannot be dismissed by back
 * or outside taps. The dialog text carries two clickable spans that open the user-policy and
 * privacy-policy pages through the browser route. Confirming stores the flag and continues to the
 * splash screen, while refusing just closes the activity.
 */
package com.generic.park

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SizeUtils
import com.generic.manager.KeyValueManager
import com.generic.park.ui.a.BrowserA

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (KeyValueManager.getBoolean("IS_USER_CONFIRM_PRIVACY_POLICY", false)) {
            jump()
        } else {
            showUserConfirmPrivacyPolicyDialog()
        }
    }

    private fun showUserConfirmPrivacyPolicyDialog() {
        val dialog : AlertDialog? = AlertDialog.Builder(this)
            .setView(R.layout.dlg_user_confirm_privacy_policy)
            .create()
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.show()
        // The dialog is shown before its views are looked up, since AlertDialog builds its content
        // view when it is created on show.
        val textView = dialog?.findViewById<AppCompatTextView>(R.id.tvPrivacyInfo)
        val builder = SpannableString(getString(R.string.user_privacy_info))
        // Offsets are fixed character ranges in user_privacy_info: 22 to 30 opens the user policy
        // and 33 to 41 the privacy policy. Rewording that string moves the links, and a string
        // shorter than 41 characters makes setSpan throw.
        builder.setSpan(ClickSpanAction(false), 22, 30, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        builder.setSpan(ClickSpanAction(true), 33, 41, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        textView?.text = builder
        // LinkMovementMethod is what lets taps reach the spans' onClick; without it the spans only
        // draw.
        textView?.movementMethod = LinkMovementMethod.getInstance()
        textView?.highlightColor = resources.getColor(R.color.colorPrimaryDark)
        dialog?.findViewById<AppCompatButton>(R.id.btnConfirm)
            ?.setOnClickListener {
                // The flag is stored before jump runs, so every later launch skips the dialog.
                KeyValueManager.setBoolean("IS_USER_CONFIRM_PRIVACY_POLICY", true)
                dialog?.dismiss()
                jump()
            }
        dialog?.findViewById<AppCompatTextView>(R.id.btnRefuse)
            ?.setOnClickListener {
                dialog?.dismiss()
                finish()
            }
        // The window width is fixed at 300dp converted to pixels and the height wraps its content.
        // This runs after show, so the window already exists.
        dialog?.window?.setLayout(SizeUtils.dp2px(300f), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * The constructor flag picks the page extra: true opens PAGE_PRIVATE_POLICY and false opens
     * PAGE_USER_POLICY, both on the same browser route.
     */
    inner class ClickSpanAction(isPrivacy: Boolean) : ClickableSpan() {

        private val mIsPrivacy: Boolean

        init {
            mIsPrivacy = isPrivacy
        }

        override fun onClick(widget: View) {
            if (mIsPrivacy) {
                ARouter.getInstance().build("/browser/home")
                    .withInt("page", BrowserA.PAGE_PRIVATE_POLICY)
                    .navigation()
            } else {
                ARouter.getInstance().build("/browser/home")
                    .withInt("page", BrowserA.PAGE_USER_POLICY)
                    .navigation()
            }
        }

        /**
         * Keeps the default link paint from super, then sets the text size to 14dp in pixels and
         * applies faux bold.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.textSize = SizeUtils.dp2px(14f).toFloat()
            ds.isFakeBoldText = true
        }
    }

    /**
     * Finishing after navigation removes this activity from the back stack, so back does not
     * return to the consent gate.
     */
    private fun jump() {
        ARouter.getInstance().build("/splash/home").navigation()
        finish()
    }
}
