/*
 * Shows a full-screen, swipeable preview of image URLs. ARouter injects the URL list and a
 * starting index, and a ViewPager2 with an inline adapter loads one image per page. The back
 * button pops the fragment. Injection has to happen before the pager is built, because the adapter
 * and the start position read the injected fields.
 */
package com.generic.community.ui.app

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.generic.base.BaseFragment
import com.generic.community.R
import com.generic.manager.ImageLoader

class PreviewFragment : BaseFragment<AppInfoViewModel>() {

    @JvmField
    @Autowired(name = "images")
    var images: ArrayList<String>? = arrayListOf()

    @JvmField
    @Autowired(name = "index")
    var index: Int? = 0

    override fun initContentLayout() = R.layout.preview_images_fragment
    override fun initData() {
        // Runs first so that images and index hold the route arguments before any code below reads
        // them.
        ARouter.getInstance().inject(this)
        super.initData()
        rootView?.let {
            val tv = it.findViewById<AppCompatTextView>(R.id.tvTitle)
            val back = it.findViewById<AppCompatImageButton>(R.id.ivBtnBack)
            back.setOnClickListener {
                pop()
            }
            setTitle(tv, index ?: 0)
            val vp = it.findViewById<ViewPager2>(R.id.vp)
            vp.adapter = object : RecyclerView.Adapter<ViewHolder>() {

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
                        ViewHolder {
                    val view =
                        LayoutInflater.from(activity).inflate(R.layout.pager_preview, null)
                    // Inflating with a null parent drops the layout params. ViewPager2 requires
                    // every page to match its parent in both directions.
                    view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    return ViewHolder(view)
                }

                override fun getItemCount(): Int {
                    // A null list yields zero pages, so onBindViewHolder is never called and the
                    // empty-string fallback below is not reached.
                    return images?.size ?: 0
                }

                override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                    ImageLoader.loadHImageWithUrl(
                        images?.get(position) ?: "",
                        holder.view
                    )
                }
            }
            // Set after the adapter is assigned, since the pager has no pages to move to before
            // that. A missing index starts at the first image.
            vp.currentItem = index ?: 0

        }
    }

    private fun setTitle(tv: AppCompatTextView, index: Int) {
        tv.text = "预览"
    }


    /**
     * Wraps one pager_preview page and caches its image view, which ImageLoader fills in
     * onBindViewHolder.
     */
    inner class ViewHolder(iv: View) : RecyclerView.ViewHolder(iv) {
        val view: AppCompatImageView = iv.findViewById(R.id.iv)
    }

}
