/*
 * Gates app start on a one-time privacy consent: onCreate reads a flag through KV and either goes
 * straight to SplashA or shows a dialog that cannot be cancelled. The dialog's text holds two
 * clickable spans that open BrowserA on the user or privacy policy page. Confirming stores the
 * flag and forwards. Refusing closes the screen without storing it, so the dialog returns on the
 * next launch.
 */
package com.generic.park.ui.a

import android.os.Bundle
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.SizeUtils
import com.generic.base.BBA
import com.generic.park.R
import com.generic.park.utils.KV

/**
 *	用户隐私声明提示界面
 */
class PrivacyA : BBA() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (KV.getB("IS_USER_CONFIRM_PRIVACY_POLICY", false)) jump() else showUserConfirmPrivacyPolicyDialog()
    }

    private fun showUserConfirmPrivacyPolicyDialog() {
        val dialog = AlertDialog.Builder(this)
            .setView(R.layout.dlg_user_confirm_privacy_policy)
            .create()
        // With both cancel paths turned off, back presses and outside taps leave the dialog open,
        // so it closes only through the two buttons.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        //隐私政策富文本信息
        val tvPrivacyInfo = dialog.findViewById<AppCompatTextView>(R.id.tvPrivacyInfo)
        // The spans use fixed character offsets into the string resource (22–30 and 33–41), which
        // must match where the two link phrases sit; setSpan throws IndexOutOfBoundsException if
        // the text is shorter than 41 characters.
        val info = SpannableString(getString(R.string.user_privacy_info))
        info.setSpan(ClickSpanAction(false), 22, 30, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        info.setSpan(ClickSpanAction(true), 33, 41, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        tvPrivacyInfo?.text = info
        // Without LinkMovementMethod the text view would not pass taps to the spans.
        tvPrivacyInfo?.movementMethod = LinkMovementMethod.getInstance()
        tvPrivacyInfo?.highlightColor = resources.getColor(R.color.colorPrimaryDark)

        //同意处理当前政策
        dialog.findViewById<AppCompatButton>(R.id.btnConfirm)?.setOnClickListener {
            KV.set("IS_USER_CONFIRM_PRIVACY_POLICY", true)
            dialog.dismiss()
            jump()
        }

        //拒绝处理当前政策
        dialog.findViewById<AppCompatTextView>(R.id.btnRefuse)?.setOnClickListener {
            dialog.dismiss()
            finish()
        }

        dialog.window?.setLayout(SizeUtils.dp2px(300f), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    inner class ClickSpanAction(private val isPrivacy: Boolean) : ClickableSpan() {
        override fun onClick(widget: View) {
            if (isPrivacy) BrowserA.launch(this@PrivacyA, BrowserA.PAGE_PRIVATE_POLICY)
            else BrowserA.launch(this@PrivacyA, BrowserA.PAGE_USER_POLICY)
        }

        /**
         * The superclass applies the link color and underline, and the size and bold are set on
         * top of them.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.textSize = SizeUtils.dp2px(14f).toFloat()
            ds.isFakeBoldText = true
        }
    }

    private fun jump() {
        //跳转到开屏页面
        startActivity(Intent(this, SplashA::class.java))
        finish()
    }
}
