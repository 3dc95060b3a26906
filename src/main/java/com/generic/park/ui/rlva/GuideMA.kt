/*
 * Renders a guide as a multi-type list in which each item's i value picks one of five row layouts:
 * a like/dislike header, two title styles, an image, or plain content. getDefItemViewType reports
 * i, onCreateViewHolder inflates the matching binding into its own holder, and convert tells the
 * holders apart by class to fill them from the item's s value. The header reads its counts from
 * mLike and mUnlike, which updateHeaderData sets before rebinding row 0, and it reports taps to
 * mListener.
 */
package com.generic.park.ui.rlva

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.generic.park.databinding.GuideContentBinding
import com.generic.park.databinding.GuideHeaderBinding
import com.generic.park.databinding.GuideImageBinding
import com.generic.park.databinding.GuideTitle1Binding
import com.generic.park.databinding.GuideTitle2Binding
import com.generic.park.mobile.guide.GG
import com.generic.park.utils.ToastManager
import com.generic.park.utils.glide.GlideHelper

class GuideMA : BaseMultiItemQuickAdapter<GG, BaseViewHolder>() {

    /**
     * Receives 1 for a like tap and 2 for a dislike tap from the header row.
     */
    interface GuideClickListener {
        fun onClick(type: Int)
    }

    var mListener: GuideClickListener? = null
    var mLike: Int = 0
    var mUnlike: Int = 0

    /**
     * Once set, these flags block further callbacks for the life of the adapter, and no code in
     * this class resets them.
     */
    var isBad: Boolean = false
    var isGood: Boolean = false

    override fun getDefItemViewType(position: Int): Int {
        return data[position].i
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Any viewType other than 0 to 3 falls through to the content layout, so an unknown i
        // value still renders as text.
        return when (viewType) {
            0 -> {
                GuideHeaderHolder(
                    GuideHeaderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            1 -> {
                GuideTitle1Holder(
                    GuideTitle1Binding.inflate(LayoutInflater.from(parent.context))
                )
            }

            2 -> {
                GuideTitle2Holder(
                    GuideTitle2Binding.inflate(LayoutInflater.from(parent.context))
                )
            }

            3 -> {
                GuideImageHolder(GuideImageBinding.inflate(LayoutInflater.from(parent.context)))
            }

            else -> {
                GuideContentHolder(
                    GuideContentBinding.inflate(
                        LayoutInflater.from(parent.context),
                    )
                )
            }
        }
    }

    /**
     * The parameter shadows the mUnlike field, so the this qualifier is what stores it. The
     * refresh targets position 0 only, so the header must be the first item.
     */
    fun updateHeaderData(like: Int, mUnlike: Int) {
        this.mLike = like
        this.mUnlike = mUnlike

        notifyItemChanged(0)
    }

    override fun convert(holder: BaseViewHolder, d: GG) {

        if (holder is GuideHeaderHolder) {
            val b: GuideHeaderBinding = holder.b
            Log.e("TEST", "onBindViewHolder: hahaha")

            b.tvBad.text = mUnlike.toString() + "人"
            b.tvGood.text = mLike.toString() + "人"

            // A second tap shows a warning toast instead of calling the listener. The flag is set
            // before the callback even when mListener is null.
            b.tvBad.setOnClickListener {
                if (!isBad) {
                    isBad = true
                    mListener?.onClick(2)
                } else {
                    ToastManager.toastWarning("已经吐槽过一次了,下次再来吐槽吧!")
                }
            }

            b.tvGood.setOnClickListener {
                if (!isGood) {
                    isGood = true
                    mListener?.onClick(1)
                } else {
                    ToastManager.toastWarning("已经点赞过一次了,下次再来点赞吧!")
                }
            }
        } else if (holder is GuideTitle1Holder) {
            holder.b.tv.text = d.s
        } else if (holder is GuideTitle2Holder) {
            holder.b.tv.text = d.s
        } else if (holder is GuideImageHolder) {
            // For image rows, s is handed to GlideHelper as the image source rather than shown as
            // text.
            GlideHelper.loadSpecial(d.s, holder.b.iv)
        } else if (holder is GuideContentHolder) {
            holder.b.tv.text = d.s
        }
    }

    /**
     * Each holder keeps its binding so convert can reach the row's views by field after an
     * is-check.
     */
    inner class GuideHeaderHolder(vb: GuideHeaderBinding) : BaseViewHolder(vb.root) {
        var b: GuideHeaderBinding = vb
    }

    inner class GuideTitle1Holder(vb: GuideTitle1Binding) : BaseViewHolder(vb.root) {
        var b: GuideTitle1Binding = vb
    }

    inner class GuideTitle2Holder(vb: GuideTitle2Binding) : BaseViewHolder(vb.root) {
        var b: GuideTitle2Binding = vb
    }

    inner class GuideImageHolder(vb: GuideImageBinding) : BaseViewHolder(vb.root) {
        var b: GuideImageBinding = vb
    }

    inner class GuideContentHolder(vb: GuideContentBinding) : BaseViewHolder(vb.root) {
        var b: GuideContentBinding = vb
    }
}
