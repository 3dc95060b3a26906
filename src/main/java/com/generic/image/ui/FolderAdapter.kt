package com.generic.image.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.generic.image.utils.Folder
import com.generic.park.databinding.AdapterFolderBinding
import java.io.File

/**
 * The folder list: cover, name and count of each folder, with a check on the one shown.
 */
class FolderAdapter(private val onPick: (Int) -> Unit) : RecyclerView.Adapter<FolderAdapter.FolderH>() {

    var folders: List<Folder> = emptyList()
    var current = 0

    class FolderH(val vb: AdapterFolderBinding) : RecyclerView.ViewHolder(vb.root)

    override fun getItemCount() = folders.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FolderH(AdapterFolderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: FolderH, position: Int) {
        val folder = folders[position]
        holder.vb.run {
            Glide.with(ivImage).load(folder.images.firstOrNull()?.let { File(it.path) }).into(ivImage)
            tvFolderName.text = folder.name
            tvFolderSize.text = "${folder.images.size}张"
            ivSelect.visibility = if (position == current) View.VISIBLE else View.GONE
            root.setOnClickListener { onPick(holder.bindingAdapterPosition) }
        }
    }
}
