package com.generic.image.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.generic.base.BA
import com.generic.image.utils.Image
import com.generic.image.utils.ImageModel
import com.generic.image.utils.ImageSelector
import com.generic.image.utils.RequestConfig
import com.generic.park.databinding.ActivityImageSelectBinding
import com.generic.park.vm.EmptyVM
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Description: 选择图片. Lists the device's images by folder; with onlyTakePhoto it goes straight
 * to the camera. A crop passes the one image through ClipImageA before it is returned.
 */
class ImageSelectA : BA<ActivityImageSelectBinding, EmptyVM>() {

    private lateinit var config: RequestConfig
    private val selected = arrayListOf<Image>()
    private lateinit var imageAdapter: ImageAdapter
    private lateinit var folderAdapter: FolderAdapter
    private var photo: File? = null

    override fun bindVB() = ActivityImageSelectBinding.inflate(layoutInflater)

    override fun bindVM() = EmptyVM()

    override fun bindUI() {
        config = intent.getSerializableExtra(RequestConfig.KEY) as? RequestConfig ?: RequestConfig()
        imageAdapter = ImageAdapter(config, selected, ::openCamera, { preview(imageAdapter.images, it) }, ::updateBar)
        vb.rvImage.layoutManager = GridLayoutManager(this, 3)
        vb.rvImage.adapter = imageAdapter
        folderAdapter = FolderAdapter(::showFolder)
        vb.rvFolder.layoutManager = LinearLayoutManager(this)
        vb.rvFolder.adapter = folderAdapter
        vb.btnBack.setOnClickListener { finish() }
        vb.btnConfirm.setOnClickListener { confirm() }
        vb.btnFolder.setOnClickListener { showFolders(vb.rvFolder.visibility != View.VISIBLE) }
        vb.masking.setOnClickListener { showFolders(false) }
        vb.btnPreview.visibility = if (config.canPreview) View.VISIBLE else View.GONE
        vb.btnPreview.setOnClickListener { if (selected.isNotEmpty()) preview(ArrayList(selected), 0) }
        vb.rvImage.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = showTime()
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) vb.tvTime.visibility = View.GONE
            }
        })
        updateBar()
    }

    override fun bindData() {
        if (config.onlyTakePhoto) {
            openCamera()
            return
        }
        // MediaStore is read off the main thread.
        Thread {
            val list = ImageModel.load(this)
            runOnUiThread {
                folderAdapter.folders = list
                showFolder(0)
            }
        }.start()
    }

    private fun showFolder(index: Int) {
        val folder = folderAdapter.folders.getOrNull(index) ?: return
        folderAdapter.current = index
        folderAdapter.notifyDataSetChanged()
        vb.tvFolderName.text = folder.name
        // The camera tile heads the folder of all images only.
        imageAdapter.show(folder.images, config.useCamera && index == 0)
        vb.rvImage.scrollToPosition(0)
        showFolders(false)
    }

    private fun showFolders(show: Boolean) {
        val v = if (show) View.VISIBLE else View.GONE
        vb.rvFolder.visibility = v
        vb.masking.visibility = v
    }

    /** Floats the date of the topmost visible image while the grid scrolls. */
    private fun showTime() {
        val first = (vb.rvImage.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
        val image = imageAdapter.imageAt(first) ?: return
        vb.tvTime.text = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date(image.date * 1000))
        vb.tvTime.visibility = View.VISIBLE
    }

    private fun updateBar() {
        vb.tvConfirm.text = config.confirmText(selected.size)
        vb.tvPreview.text = if (selected.isEmpty()) "预览" else "预览(${selected.size})"
    }

    private fun preview(images: List<Image>, position: Int) {
        PreviewA.images = images
        PreviewA.selected = selected
        val intent = Intent(this, PreviewA::class.java)
            .putExtra(RequestConfig.KEY, config)
            .putExtra(PreviewA.POSITION, position)
        startActivityForResult(intent, REQUEST_PREVIEW)
    }

    private fun confirm() {
        if (selected.isEmpty()) return
        if (config.isCrop) clip(selected[0].path, false)
        else finishWith(ArrayList(selected.map { it.path }), false)
    }

    private fun finishWith(paths: ArrayList<String>, isCamera: Boolean) {
        setResult(RESULT_OK, Intent()
            .putStringArrayListExtra(ImageSelector.SELECT_RESULT, paths)
            .putExtra(ImageSelector.IS_CAMERA_IMAGE, isCamera))
        finish()
    }

    private fun clip(path: String, isCamera: Boolean) {
        val intent = Intent(this, ClipImageA::class.java)
            .putExtra(ClipImageA.PATH, path)
            .putExtra(ClipImageA.RATIO, config.cropRatio)
            .putExtra(ImageSelector.IS_CAMERA_IMAGE, isCamera)
        startActivityForResult(intent, REQUEST_CLIP)
    }

    /**
     * The camera app writes the photo into this app's own pictures folder, reached through
     * utilcode's file provider.
     */
    private fun openCamera() {
        val file = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_${System.currentTimeMillis()}.jpg")
        photo = file
        val uri = FileProvider.getUriForFile(this, "$packageName.utilcode.fileprovider", file)
        try {
            startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), REQUEST_CAMERA)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show()
            if (config.onlyTakePhoto) finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val path = photo?.path
        when {
            requestCode == REQUEST_PREVIEW -> {
                imageAdapter.notifyDataSetChanged()
                updateBar()
                if (resultCode == RESULT_OK) confirm()
            }
            resultCode != RESULT_OK -> if (config.onlyTakePhoto) finish()
            requestCode == REQUEST_CLIP -> {
                setResult(RESULT_OK, data)
                finish()
            }
            requestCode == REQUEST_CAMERA && path != null ->
                if (config.isCrop) clip(path, true) else finishWith(arrayListOf(path), true)
        }
    }

    companion object {
        private const val REQUEST_CAMERA = 1
        private const val REQUEST_PREVIEW = 2
        private const val REQUEST_CLIP = 3
    }
}
