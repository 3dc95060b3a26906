package com.generic.image.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.generic.base.BA
import com.generic.image.utils.Image
import com.generic.image.utils.RequestConfig
import com.generic.park.databinding.ActivityPreviewBinding
import com.generic.park.vm.EmptyVM
import java.io.File

/**
 * Description: 预览图片. Pages through images, selecting into the picker's list; returns
 * RESULT_OK when the choice is confirmed here.
 */
class PreviewA : BA<ActivityPreviewBinding, EmptyVM>() {

    private lateinit var config: RequestConfig

    override fun bindVB() = ActivityPreviewBinding.inflate(layoutInflater)

    override fun bindVM() = EmptyVM()

    override fun bindUI() {
        // The lists live in statics, so they are gone when the process was re-created.
        if (images.isEmpty()) {
            finish()
            return
        }
        config = intent.getSerializableExtra(RequestConfig.KEY) as RequestConfig
        vb.vpImage.adapter = object : PagerAdapter() {
            override fun getCount() = images.size
            override fun isViewFromObject(view: View, o: Any) = view === o
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val iv = ImageView(container.context)
                Glide.with(iv).load(File(images[position].path)).into(iv)
                iv.setOnClickListener { toggleBars() }
                container.addView(iv)
                return iv
            }
            override fun destroyItem(container: ViewGroup, position: Int, o: Any) =
                container.removeView(o as View)
        }
        vb.vpImage.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = show(position)
        })
        vb.vpImage.currentItem = intent.getIntExtra(POSITION, 0)
        show(vb.vpImage.currentItem)
        vb.btnBack.setOnClickListener { finish() }
        vb.btnConfirm.setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }
        vb.tvSelect.setOnClickListener {
            if (config.select(selected, images[vb.vpImage.currentItem], this)) show(vb.vpImage.currentItem)
        }
    }

    override fun bindData() {}

    private fun show(position: Int) {
        vb.tvIndicator.text = "${position + 1}/${images.size}"
        vb.tvSelect.isSelected = images[position] in selected
        vb.tvConfirm.text = config.confirmText(selected.size)
    }

    private fun toggleBars() {
        val v = if (vb.rlTopBar.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        vb.rlTopBar.visibility = v
        vb.rlBottomBar.visibility = v
    }

    companion object {
        const val POSITION = "position"
        /** The pages and the picker's selection, too large for an Intent; set before launch. */
        var images: List<Image> = emptyList()
        var selected: MutableList<Image> = arrayListOf()
    }
}
