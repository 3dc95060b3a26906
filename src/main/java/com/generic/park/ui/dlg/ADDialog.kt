/*
 * Full-screen dialog that shows an image loaded from a URL; tapping the image closes it and then
 * runs the supplied action, while back or outside taps only close it.
 */
package com.generic.park.ui.dlg

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import com.generic.park.databinding.DialogAdBinding
import com.generic.park.utils.glide.GlideHelper

class ADDialog(
    var mContext: Context,
    var mImg: String,
    var mAction: () -> Unit
) : Dialog(mContext) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        val window = window
        if (window != null) {
            // The window feature must be requested before setContentView, which Android enforces
            // by throwing otherwise.
            window.requestFeature(Window.FEATURE_NO_TITLE)
            val binding = DialogAdBinding.inflate(LayoutInflater.from(mContext))
            window.setContentView(binding.root)
            // A transparent background lets only the inflated layout show over the screen.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            GlideHelper.loadUrl(mImg, binding.iv)
            binding.iv.setOnClickListener {
                // Dismissing first means the action runs after the dialog is already closing.
                dismiss()
                mAction.invoke()
            }
        }
    }
}
