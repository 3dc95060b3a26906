/*
 * Lets the user write a comment on the subject held in the shared companion subjectBean and attach
 * up to three images, kept in CommentVM's slots p1–p3 (paths) and f1–f3 (files). Tapping a slot
 * clears it and, after a storage and camera permission check, opens ImageSelector. When permission
 * is missing, an explanatory dialog and a runtime request come first. In onActivityResult the
 * picked files are copied into the app's external cache and handed to Luban; each successful
 * compression fills the first empty slot and shows its image. commit passes the trimmed text and
 * subject id to createComment and closes the activity from its callback.
 */
package com.generic.park.ui.f

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.PermissionUtils
import com.generic.base.App
import com.generic.base.BF
import com.generic.image.utils.ImageSelector
import com.generic.park.databinding.CommentAddFBinding
import com.generic.park.m.topic.SubjectBean
import com.generic.park.utils.ToastManager
import com.generic.park.utils.glide.GlideHelper
import com.generic.park.vm.CommentVM
import java.io.File
import java.util.UUID
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class CommentAddF : BF<CommentAddFBinding, CommentVM>() {
    companion object {
        /**
         * Static field shared by every instance; if it is not set before commit, the comment is
         * created with subject id 0.
         */
        var subjectBean: SubjectBean? = null
    }

    override fun bindVB(inflater: LayoutInflater) = CommentAddFBinding.inflate(inflater)

    override fun bindVM() = ViewModelProvider.AndroidViewModelFactory.getInstance(App.getInstance())
        .create(CommentVM::class.java)

    override fun bindUI() {
        vb.header.iBtnBack.setOnClickListener { activity?.finish() }
        vb.header.tvTitle.text = "评论发布"

        vb.btnCommit.setOnClickListener { commit() }

        vb.iv1.setOnClickListener {
            // Clearing the slot (and its image) lets the next compressed image take it, since
            // onSuccess fills the first slot whose file is null.
            vm.p1 = ""
            vm.f1 = null
            vb.iv1.setImageResource(android.R.drawable.ic_menu_camera)
            choosePhoto()
        }

        vb.iv2.setOnClickListener {
            vm.p2 = ""
            vm.f2 = null
            vb.iv2.setImageResource(android.R.drawable.ic_menu_camera)
            choosePhoto()
        }

        vb.iv3.setOnClickListener {
            vm.p3 = ""
            vm.f3 = null
            vb.iv3.setImageResource(android.R.drawable.ic_menu_camera)
            choosePhoto()
        }
    }

    override fun bindData() {
    }

    private fun commit() {
        // Trimming makes whitespace-only input count as empty, so it shows the error toast instead
        // of calling createComment.
        val content = vb.etComment.text.toString().trim()
        if (content.isNotEmpty()) {
            vm.createComment(subjectBean?.iD ?: 0, content) {
                activity?.finish()
            }
        } else {
            ToastManager.toastError("请完善评论.")
        }

    }

    private fun choosePhoto() {
        // Both permissions must already be held to open the selector directly; if either is
        // missing, the dialog explains why before asking.
        if (ActivityCompat.checkSelfPermission(
                App.getInstance(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
            && ActivityCompat.checkSelfPermission(
                App.getInstance(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            doChoosePhoto()
        } else {
            activity?.showPermissionDialog("选择图片需要获取 \"外部存储\" 与 \"相机\" 权限.")
        }
    }


    /**
     * Extension on the host activity so the dialog uses it as context; with cancel turned off, the
     * user must pick one of the two buttons.
     */
    private fun FragmentActivity.showPermissionDialog(msg: String) {
        val dialog = AlertDialog
            .Builder(this)
            .setTitle("权限申请")
            .setMessage(msg)
            .setNegativeButton(
                "我不授权"
            ) { d, _ ->
                d.dismiss()
                ToastManager.toastWarning("您已取消图片选择任务.")
            }
            .setPositiveButton(
                "我要授权"
            ) { d, _ ->
                d.dismiss()
                requestCameraPermission()
            }
            .create()
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    private fun requestCameraPermission() {
        // Asks for the CAMERA and STORAGE groups together. onGranted runs only when all are
        // granted. The user agreed in this screen's dialog, so after an earlier refusal
        // again(true) in the rationale listener asks the system once more.
        PermissionUtils.permission(PermissionConstants.CAMERA, PermissionConstants.STORAGE)
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    doChoosePhoto()
                }

                override fun onDenied() {
                    ToastManager.toastWarning("您已取消头像选择任务.")
                }
            })
            .rationale(PermissionUtils.OnRationaleListener { _, shouldRequest ->
                shouldRequest.again(true)
            })
            .request()
    }

    /**
     * Multi-select with camera, capped at three to match the three slots; onActivityResult picks
     * out the result by REQUEST_CODE.
     */
    private fun doChoosePhoto() {
        ImageSelector.builder()
            .useCamera(true)
            .setSingle(false)
            .setMaxSelectCount(3)
            .canPreview(true)
            .start(this, REQUEST_CODE)
    }


    private val REQUEST_CODE = 152
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // With null data nothing is copied or compressed, and the slots stay as they were.
        if (requestCode == REQUEST_CODE && data != null) {
            val paths = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT)
            val list = arrayListOf<String>()
            data.getBooleanExtra(ImageSelector.IS_CAMERA_IMAGE, false)
            // Copies go to the app's external cache directory, which is created first if missing;
            // the compressed output is written there too.
            val tmp = PathUtils.getExternalAppCachePath()

            val tmpFolder = File(tmp)
            if (tmpFolder.exists().not()) {
                tmpFolder.mkdirs()
            }

            if (paths?.isNotEmpty() == true) {
                paths.forEach {
                    if (it.isNotEmpty()) {
                        //复制图片到缓存目录
                        val suffix = Regex("\\.[^./]*$").find(it)?.value ?: ""
                        // Time plus a random UUID keeps the names of copies from colliding when
                        // several images are picked in one pass.
                        val targetFileName = "choose${System.currentTimeMillis()}${UUID.randomUUID()}$suffix"
                        val target = File(tmp, targetFileName)
                        list.add(target.absolutePath)
                        FileUtils.copy(File(it), target)
                    }
                }

                // With two or more images the selection replaces all slots. With one, the current
                // slots are kept and it takes the first empty one; for example, with slots 1 and 2
                // filled, tapping slot 2 clears it and a single pick fills slot 2.
                if (list.size > 1) {
                    vm.p1 = ""
                    vm.p2 = ""
                    vm.p3 = ""
                    vm.f1 = null
                    vm.f2 = null
                    vm.f3 = null
                }
            }

            compressImages(list)
        }
    }

    private fun compressImages(paths: List<String>) {
        if (paths.size > 0) {
            for (origin in paths) {
                if (origin.isEmpty()) {
                    return
                }


                val tmp = PathUtils.getExternalAppCachePath()
                // Each path gets its own Luban job: ignoreBy(10) leaves files under 10 KB
                // uncompressed, and setFocusAlpha keeps transparency.
                Luban.with(activity)
                    .load(origin)
                    .ignoreBy(10)
                    .setFocusAlpha(true)
                    .setTargetDir(tmp)
                    .setCompressListener(object : OnCompressListener {
                        // Slots fill in the order onSuccess calls arrive, f1 then f2; once both
                        // are set, every further result goes to slot 3 and replaces what was
                        // there.
                        override fun onSuccess(file: File?) {
                            if (file != null) {
                                if (vm.f1 == null) {
                                    vm.f1 = file
                                    vm.p1 = file.absolutePath


                                    // The activity check skips loading into views once the
                                    // fragment is detached, while the slot values are still stored
                                    // in the view model.
                                    if (activity != null)
                                        GlideHelper.loadLocalFile(file, vb.iv1)
                                } else if (vm.f2 == null) {
                                    vm.f2 = file
                                    vm.p2 = file.absolutePath

                                    if (activity != null)
                                        GlideHelper.loadLocalFile(file, vb.iv2)
                                } else {
                                    vm.f3 = file
                                    vm.p3 = file.absolutePath

                                    if (activity != null)
                                        GlideHelper.loadLocalFile(file, vb.iv3)
                                }
                            } else {
                                ToastManager.toastError("图片压缩失败,请更换图片")
                            }
                        }

                        override fun onStart() {
                        }

                        // A failed compression leaves its slot empty and only shows the error
                        // toast.
                        override fun onError(e: Throwable?) {
                            ToastManager.toastError("图片压缩失败,请更换图片")
                        }
                    }).launch()
            }
        }
    }
}
