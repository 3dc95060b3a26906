/*
 * Lets the user compose a new topic from a title, a comment, up to three tags and up to three
 * pictures, and hands the title and comment to SubjectCreateViewModel. Tags arrive through the
 * view model's tags LiveData into allAdapter. Tapping a tag moves it between allAdapter and
 * chooseAdapter, and the same move is made in viewModel.choose. Picking pictures goes through a
 * permission check, the ImageSelector screen, onActivityResult (which copies each chosen file into
 * the app cache) and Luban compression. The compression callbacks fill the view model's three
 * path/file slots and the three image views. Those slot fields (p1–p3, f1–f3) are shared state
 * written by the image click handlers, onActivityResult and the compression callbacks.
 */
package com.generic.community.ui.subject

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.PermissionUtils
import com.generic.base.BaseFragment
import com.generic.community.R
import com.generic.community.model.SubjectTag
import com.generic.community.ui.adapter.TagAdapter
import com.generic.image.utils.ImageSelector
import com.generic.manager.ImageLoader
import com.generic.manager.ToastManager
import java.io.File
import java.util.UUID
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * 创建主&回复主题
 */
class SubjectCreateFragment : BaseFragment<SubjectCreateViewModel>() {

    /**
     * Holds the tags still available to pick; a tag is removed when chosen and added back when
     * unchosen, so each tag sits in only one of the two lists.
     */
    private val allAdapter = TagAdapter()

    /**
     * Mirrors viewModel.choose for display; the click handlers below always update both together.
     */
    private val chooseAdapter = TagAdapter()

    override fun initContentLayout(): Int {
        return R.layout.subject_create_fragment
    }

    override fun initData() {
        super.initData()

        // The result is not returned here; it arrives through the tags LiveData observed at the
        // end of this method.
        viewModel?.getTags()

        rootView?.run {

            findViewById<AppCompatImageButton>(R.id.ivBtnBack).setOnClickListener {
                pop()
            }
            findViewById<AppCompatTextView>(R.id.tvTitle).text = "发布新话题"

            findViewById<AppCompatButton>(R.id.btnCommit).setOnClickListener {

                commit()
            }

            // Tapping a picture empties its slot before opening the selector, so that slot is free
            // for a newly compressed picture in onSuccess.
            findViewById<AppCompatImageView>(R.id.iv1).setOnClickListener {
                viewModel?.run {
                    p1 = ""
                    f1 = null
                    choosePhoto()
                }
            }
            findViewById<AppCompatImageView>(R.id.iv2).setOnClickListener {
                viewModel?.run {
                    p2 = ""
                    f2 = null
                    choosePhoto()
                }
            }
            findViewById<AppCompatImageView>(R.id.iv3).setOnClickListener {
                viewModel?.run {
                    p3 = ""
                    f3 = null
                    choosePhoto()
                }
            }

            allAdapter.setOnItemClickListener { adapter, _, position ->

                viewModel?.run {
                    // Caps the choice at three tags; a fourth tap only shows a warning and changes
                    // nothing.
                    if (choose.size < 3) {
                        (adapter.data[position] as SubjectTag?)?.run {
                            // Tags whose ID is null, zero or negative are ignored and cannot be
                            // chosen.
                            if (ID ?: 0 > 0) {
                                //choose
                                choose.add(this)
                                //refresh
                                chooseAdapter.addData(this)
                                allAdapter.remove(this)
                            }
                        }
                    } else {
                        ToastManager.toastWarning("您最多只能选择3个标签哦.")
                    }
                }
            }
            // Reverse of the handler above: unchoosing removes the tag from the choice and appends
            // it to the end of allAdapter, so it does not return to its earlier position.
            chooseAdapter.setOnItemClickListener { adapter, _, position ->

                (adapter.data[position] as SubjectTag?)?.run {
                    if (ID ?: 0 > 0) {
                        //choose
                        viewModel?.choose?.remove(this)
                        //refresh
                        chooseAdapter.remove(this)
                        allAdapter.addData(this)
                    }
                }
            }

            findViewById<RecyclerView>(R.id.rlvTags).run {
                // Both tag lists use a four-column grid.
                layoutManager = GridLayoutManager(activity, 4)
                adapter = allAdapter
            }

            findViewById<RecyclerView>(R.id.rlvChoose).run {
                layoutManager = GridLayoutManager(activity, 4)
                adapter = chooseAdapter
            }
        }

        viewModel?.run {
            tags?.run {
                // The fragment is the lifecycle owner, so updates stop once it is destroyed.
                observe(this@SubjectCreateFragment, Observer { list ->
                    list?.run {
                        // A null or empty list leaves the current tags in place; a non-empty one
                        // replaces the whole available list.
                        if (isNotEmpty()) {
                            allAdapter.data.clear()
                            allAdapter.addData(this)
                        }
                    }
                })
            }
        }
    }

    /**
     * 发布操作
     */
    private fun commit() {
        val title = rootView?.findViewById<AppCompatEditText>(R.id.etSubject)?.text?.toString()?.trim()
                ?: ""
        val content = rootView?.findViewById<AppCompatEditText>(R.id.etComment)?.text?.toString()?.trim()
                ?: ""

        // Both fields are trimmed first, so whitespace-only input counts as empty and only shows
        // the error toast.
        if (title.isNotEmpty() && content.isNotEmpty()) {
            viewModel?.run {
                // Only the title and content are passed as arguments; the chosen tags and pictures
                // live in view-model fields written elsewhere in this fragment. The trailing
                // lambda pops this fragment, and createSubject decides when it runs.
                createSubject(title, content) {
                    pop()
                }
            }
        } else {
            ToastManager.toastError("请完善主题与评论.")
        }
    }

    private fun choosePhoto() {
        // The selector opens directly only when both storage and camera are already granted;
        // otherwise the user is asked through a dialog first.
        if (PermissionUtils.isGranted(PermissionConstants.STORAGE, PermissionConstants.CAMERA)) {
            doChoosePhoto()
        } else {
            activity?.apply {
                showPermissionDialog(this, "选择图片需要获取 \"外部存储\" 与 \"相机\" 权限.")
            }
        }
    }

    /**
     * 选择图片之权限校验 dialog
     */
    private fun showPermissionDialog(it: FragmentActivity, msg: String?) {
        // The dialog cannot be dismissed by the back key or an outside touch, so the user has to
        // pick one of the two buttons.
        AlertDialog.Builder(it)
                .setTitle("权限申请")
                .setMessage(msg)
                .setNegativeButton("我不授权"
                ) { dialog, _ ->
                    dialog.dismiss()
                    ToastManager.toastWarning("您已取消图片选择任务.")
                }
                .setPositiveButton("我要授权"
                ) { dialog, _ ->

                    dialog.dismiss()
                    requestCameraPermission()
                }.create().run {
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    show()
                }
    }

    /**
     * 补充权限请求回调
     */
    private fun requestCameraPermission() {
        // Granting opens the selector right away and a denial only shows a warning; the rationale
        // step asks again immediately without showing any extra explanation.
        PermissionUtils.permission(PermissionConstants.CAMERA, PermissionConstants.STORAGE)
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        doChoosePhoto()
                    }

                    override fun onDenied() {
                        ToastManager.toastWarning("您已取消头像选择任务.")
                    }
                })
                .rationale { _, shouldRequest ->
                    shouldRequest.again(true)
                }
                .request()
    }

    private fun doChoosePhoto() {

        // Allows up to three pictures, camera capture and preview; the result comes back to
        // onActivityResult under REQUEST_CODE.
        ImageSelector.builder()
                .useCamera(true) // 设置是否使用拍照
                .setSingle(false) // 设置是否单选
                .setMaxSelectCount(3) // 图片的最大选择数量
                .canPreview(true) // 是否可以预览图片
                .start(this, REQUEST_CODE) // 打开相册
    }

    private fun compressImages(images: List<String>) {
        if (images.size > 0) {
            // Each path starts its own Luban job, so one selection can produce several onSuccess
            // callbacks that each fill a slot.
            images.forEach {
                // This return leaves compressImages itself, not just the current lambda, so an
                // empty path stops every image after it from being compressed.
                if (it.isEmpty()) return
                val fileDir = PathUtils.getExternalAppCachePath()
                Luban.with(activity)
                        .load(it)     // 传入要压缩的图片
                        .ignoreBy(10)  // 忽略不压缩图片的大小
                        .setFocusAlpha(true)
                        .setTargetDir(fileDir)// 缓存压缩图片的路径
                        .setCompressListener(object : OnCompressListener {
                            override fun onStart() {
                                // 压缩开始前调用，可以在方法内启动 loading UI
                            }

                            override fun onSuccess(file: File?) {
                                // 压缩成功后调用，返回压缩后的图片文件
                                if (file != null) {
                                    viewModel?.run {
                                        // A compressed file fills the first slot whose file is
                                        // null, in the order the callbacks arrive; when all three
                                        // slots are taken, the third is overwritten. Example:
                                        // after two pictures are chosen, onActivityResult has
                                        // cleared every slot, so the first callback fills iv1 and
                                        // the second fills iv2.
                                        if (f1 == null) {
                                            f1 = file
                                            p1 = file.absolutePath

                                            activity?.run {
                                                ImageLoader.loadHImageWithFile(this, file,
                                                        rootView?.findViewById<AppCompatImageView>(R.id.iv1))
                                            }
                                        } else if (f2 == null) {
                                            f2 = file
                                            p2 = file.absolutePath

                                            activity?.run {
                                                ImageLoader.loadHImageWithFile(this, file,
                                                        rootView?.findViewById<AppCompatImageView>(R.id.iv2))
                                            }
                                        } else {
                                            f3 = file
                                            p3 = file.absolutePath

                                            activity?.run {
                                                ImageLoader.loadHImageWithFile(this, file,
                                                        rootView?.findViewById<AppCompatImageView>(R.id.iv3))
                                            }
                                        }
                                    }
                                } else {
                                    // A null file is reported with the same message as a
                                    // compression error.
                                    ToastManager.toastError("图片压缩失败,请更换图片")
                                }
                            }

                            override fun onError(e: Throwable?) {
                                // 当压缩过程出现问题时调用
                                ToastManager.toastError("图片压缩失败,请更换图片")
                            }
                        }).launch()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes are left to the base class call above.
        if (requestCode == REQUEST_CODE) {
            data?.apply {
                // The selector returns its chosen paths as a string list under this extra.
                val output = this.getStringArrayListExtra("select_result")
                val isFromCamera = this.getBooleanExtra("is_camera_image", false)
                val targetDir = PathUtils.getExternalAppCachePath()

                val newFiles = mutableListOf<String>()

                val targetFile = java.io.File(targetDir)
                // The cache directory is created if it is absent, before copies are written into
                // it.
                if (!targetFile.exists()) {
                    targetFile.mkdirs()
                }
                output?.apply {
                    if (this.size > 0) {
                        forEach {
                            if (it.isNotEmpty()) {
                                // The suffix keeps the dot, so "/x/a.jpg" gives ".jpg"; a file
                                // name without a dot gives "".
                                val suffix = Regex("\\.[^./]*$").find(it)?.value ?: ""
                                // The name joins the current time in milliseconds with a random
                                // UUID and keeps the original suffix, which keeps names distinct
                                // across copies. For example, "/x/a.jpg" becomes "choose", then
                                // the millis, then the UUID, then ".jpg", in the cache directory.
                                val fileName = "choose${System.currentTimeMillis()}${UUID.randomUUID()}$suffix"
                                val outputFile = java.io.File(targetDir, fileName)
                                val newPath = outputFile.absolutePath

                                // The path is recorded before the copy is made and regardless of
                                // how FileUtils.copy turns out, so compression is attempted for
                                // every non-empty path.
                                newFiles.add(newPath)
                                FileUtils.copy(java.io.File(it), outputFile)
                            }
                        }

                        // 多张图片时清空已选图片
                        if(newFiles.size > 1) {
                            // With a single new picture the slots are left as they are, so it goes
                            // to the first empty slot, usually the one just tapped.
                            viewModel?.run {
                                p1 = ""
                                p2 = ""
                                p3 = ""
                                f1 = null
                                f2 = null
                                f3 = null
                            }
                        }
                    }
                }

                // Runs even when nothing was copied; compressImages does nothing for an empty
                // list.
                compressImages(newFiles)
            }
        }
    }

    /**
     * Used both when starting the selector and to recognise its result in onActivityResult.
     */
    private val REQUEST_CODE = 152
}
