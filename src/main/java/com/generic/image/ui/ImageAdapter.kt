package com.generic.image.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.generic.image.utils.Image
import com.generic.image.utils.RequestConfig
import com.generic.park.databinding.AdapterCameraBinding
import com.generic.park.databinding.AdapterImagesItemBinding
import java.io.File

/**
 * The picker's grid: an optional camera tile first, then the folder's images. The check mark
 * selects; a tap on the image previews it, or selects it when previews are off.
 */
class ImageAdapter(
    private val config: RequestConfig,
    private val selected: MutableList<Image>,
    private val onCamera: () -> Unit,
    private val onPreview: (Int) -> Unit,
    private val onSelect: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var images: List<Image> = emptyList()
        private set
    private var camera = false

    fun show(images: List<Image>, camera: Boolean) {
        this.images = images
        this.camera = camera
        notifyDataSetChanged()
    }

    /** The image at an adapter position; null for the camera tile. */
    fun imageAt(position: Int) = images.getOrNull(if (camera) position - 1 else position)

    class CameraH(val vb: AdapterCameraBinding) : RecyclerView.ViewHolder(vb.root)
    class ImageH(val vb: AdapterImagesItemBinding) : RecyclerView.ViewHolder(vb.root)

    override fun getItemCount() = images.size + if (camera) 1 else 0

    override fun getItemViewType(position: Int) = if (camera && position == 0) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == 0) {
            val h = CameraH(AdapterCameraBinding.inflate(inflater, parent, false))
            h.vb.ivCamera.setOnClickListener { onCamera() }
            return h
        }
        return ImageH(AdapterImagesItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val image = imageAt(position) ?: return
        val index = if (camera) position - 1 else position
        (holder as ImageH).vb.run {
            Glide.with(ivImage).load(File(image.path)).into(ivImage)
            ivGif.visibility = if (image.mimeType == "image/gif") View.VISIBLE else View.GONE
            val isSelected = image in selected
            ivSelect.isSelected = isSelected
            ivMasking.visibility = if (isSelected) View.VISIBLE else View.GONE
            ivSelect.setOnClickListener {
                if (config.select(selected, image, it.context)) {
                    notifyDataSetChanged()
                    onSelect()
                }
            }
            ivImage.setOnClickListener {
                if (config.canPreview) onPreview(index) else ivSelect.performClick()
            }
        }
    }
}
