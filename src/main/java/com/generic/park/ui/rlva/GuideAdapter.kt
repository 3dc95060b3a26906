/*
 * Shows one guide as a RecyclerView list in which position 0 is always a header with like/unlike
 * counts and the other rows get a layout from each item's `i` value (1, 2, 3, anything else). Data
 * flows from `mData` through `getItemViewType` to `onCreateViewHolder` and then
 * `onBindViewHolder`, which fills each holder's binding from the item's `s` value.
 * `updateHeaderData` stores new counts and rebinds the header. Header taps report to `mListener`,
 * and the `isGood`/`isBad` flags allow at most one report per button for the adapter's lifetime.
 */
package com.generic.park.ui.rlva

import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.generic.park.databinding.GuideContentBinding
import com.generic.park.databinding.GuideHeaderBinding
import com.generic.park.databinding.GuideImageBinding
import com.generic.park.databinding.GuideTitle1Binding
import com.generic.park.databinding.GuideTitle2Binding
import com.generic.park.mobile.guide.GG
import com.generic.park.utils.ToastManager
import com.generic.park.utils.glide.GlideHelper

class GuideAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * `getItemCount` returns this list's size, so the header is one of the list's entries and not
     * an extra row. The entry at index 0 is read in `onBindViewHolder`, but its fields are not
     * used when it is bound as the header.
     */
    var mData: MutableList<GG> = ArrayList()

    constructor()
    /**
     * Copies the items into a new list, so later adds or removes on the caller's list do not
     * change the adapter.
     */
    constructor(data: List<GG>) {
        mData = ArrayList()
        mData.addAll(data)
    }

    var mLike = 0
    var mUnlike = 0
    var mListener: GuideClickListener? = null
    /**
     * The second parameter shadows the field, which is why `this.` is needed. Only position 0 is
     * rebound, because that row always uses the header holder.
     */
    fun updateHeaderData(like: Int, mUnlike: Int) {
        mLike = like
        this.mUnlike = mUnlike
        notifyItemChanged(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val vb = GuideHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                GuideHeaderHolder(vb)
            }
            1 -> {
                val vb = GuideTitle1Binding.inflate(LayoutInflater.from(parent.context))
                GuideTitle1Holder(vb)
            }
            2 -> {
                val vb = GuideTitle2Binding.inflate(LayoutInflater.from(parent.context))
                GuideTitle2Holder(vb)
            }
            3 -> {
                val vb = GuideImageBinding.inflate(LayoutInflater.from(parent.context))
                GuideImageHolder(vb)
            }
            else -> {
                val vb = GuideContentBinding.inflate(LayoutInflater.from(parent.context))
                GuideContentHolder(vb)
            }
        }
    }

    /**
     * The header can also appear elsewhere: an item at a later position whose `i` is 0 also gets
     * the header layout. For example, `i` = 3 gives an image row, and `i` = 7 falls through to the
     * content layout.
     */
    override fun getItemViewType(position: Int): Int {
        // position 0 is always the header
        return if (position == 0) 0 else mData[position].i
    }

    /**
     * Flags shared by all header bindings. After one is set, further taps on that button only show
     * a warning toast, and nothing in this adapter resets them.
     */
    var isGood = false
    var isBad = false
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val gg = mData[position]
        if (holder is GuideHeaderHolder) {
            Log.e("TEST", "onBindViewHolder: hahaha")
            holder.b.tvBad.text = mUnlike.toString() + "人"
            holder.b.tvGood.text = mLike.toString() + "人"
            // Only `ACTION_UP` is acted on. Returning true consumes every touch event, so the
            // view's own click handling never runs.
            holder.b.tvBad.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    if (!isBad) {
                        isBad = true
                        if (mListener != null) {
                            // The displayed count is not changed here. It changes only when
                            // `updateHeaderData` is called.
                            mListener!!.onClick(2)
                        }
                    } else {
                        ToastManager.toastWarning("已经吐槽过一次了,下次再来吐槽吧!")
                    }
                }
                true
            }
            holder.b.tvGood.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    if (!isGood) {
                        isGood = true
                        if (mListener != null) {
                            mListener!!.onClick(1)
                        }
                    } else {
                        ToastManager.toastWarning("已经点赞过一次了,下次再来点赞吧!")
                    }
                }
                true
            }
        } else if (holder is GuideTitle1Holder) {
            holder.b.tv.text = gg.s
        } else if (holder is GuideTitle2Holder) {
            holder.b.tv.text = gg.s
        } else if (holder is GuideImageHolder) {
            // Here `s` is passed to the image loader as the image source, while the other row
            // types show it as text.
            GlideHelper.loadSpecial(gg.s, holder.b.iv)
        } else if (holder is GuideContentHolder) {
            holder.b.tv.text = gg.s
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    inner class GuideContentHolder(vb: GuideContentBinding) : ViewHolder(vb.root) {
        var b: GuideContentBinding = vb
    }

    inner class GuideImageHolder(vb: GuideImageBinding) : ViewHolder(vb.root) {
        var b: GuideImageBinding = vb
    }

    inner class GuideTitle2Holder(vb: GuideTitle2Binding) : ViewHolder(vb.root) {
        var b: GuideTitle2Binding = vb
    }

    inner class GuideTitle1Holder(vb: GuideTitle1Binding) : ViewHolder(vb.root) {
        var b: GuideTitle1Binding = vb
    }

    inner class GuideHeaderHolder(vb: GuideHeaderBinding) :
        ViewHolder(vb.root) {
        var b: GuideHeaderBinding = vb
    }

    /**
     * The code passes 1 for a tap on the good button and 2 for a tap on the bad button.
     */
    interface GuideClickListener {
        fun onClick(type: Int)
    }
}
