/*
 * Lets the user write a comment on a subject, attach up to three pictures and post it through the
 * view model. Picture slots live in the view model as paired path and file fields, p1/f1 to p3/f3.
 * Tapping a slot clears its pair, checks permission and opens a multi-select picker. Picked files
 * are copied into the app's external cache and compressed asynchronously, and each compressed
 * result fills the first slot whose file is still null. Committing sends the trimmed text with the
 * subject id, and the screen closes when the view model runs the callback.
 */
package com.generic.community.ui.comment

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.PermissionUtils
import com.generic.base.BaseFragment
import com.generic.community.R
import com.generic.data.account.SubjectBean
import com.generic.image.utils.ImageSelector
import com.generic.manager.ImageLoader
import com.generic.manager.ToastManager
import java.io.File
import java.util.UUID
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class CommentAddFragment: BaseFragment<CommentViewModel>() {

    /**
     * JvmField exposes a plain field so the generated injector can assign it from the "subject"
     * argument.
     */
    @JvmField
    var subject: SubjectBean? = null

    override fun initContentLayout(): Int  = R.layout.comment_add_fragment

    override fun initData() {
        // Injection runs first so the click handlers below see the subject passed in the
        // arguments.
        ARouter.getInstance().inject(this)
        super.initData()
        rootView?.apply {
            findViewById<AppCompatImageButton>(R.id.ivBtnBack).setOnClickListener {
                pop()
                // A missing subject or id falls back to Int.MAX_VALUE. In that case back both pops
                // the fragment and finishes the host activity.
                if(subject?.iD ?: Int.MAX_VALUE == Int.MAX_VALUE){
                    activity?.finish()
                }
            }
            findViewById<AppCompatTextView>(R.id.tvTitle).apply {
                text = "评论发布"
            }

            findViewById<AppCompatButton>(R.id.btnCommit).setOnClickListener {
                commit()
            }

            findViewById<AppCompatImageView>(R.id.iv1).setOnClickListener {
                // Clearing the tapped slot's pair lets the next compressed image land here,
                // because results fill the first slot whose file is null.
                viewModel.p1 = ""
                viewModel.f1 = null
                choosePhoto()
            }

            findViewById<AppCompatImageView>(R.id.iv2).setOnClickListener {
                viewModel.p2 = ""
                viewModel.f2 = null
                choosePhoto()
            }

            findViewById<AppCompatImageView>(R.id.iv3).setOnClickListener {
                viewModel.p3 = ""
                viewModel.f3 = null
                choosePhoto()
            }
        }
    }

    private fun commit(){
        // The text is trimmed, so input made only of spaces counts as empty and shows the error
        // toast instead of sending a request.
        val commentInfo = rootView?.findViewById<AppCompatEditText>(R.id.etComment)?.text?.toString()?.trim() ?: ""
        if(commentInfo.isNotEmpty()) {
            //发布评论
            viewModel?.createComment(subject?.iD ?: 0L, commentInfo){
                // pop runs only inside the callback given to createComment, so the screen stays
                // open until the view model calls it. A missing subject id is sent as 0.
                pop()
            }
        }else ToastManager.toastError("请完善评论.")
    }

    private fun choosePhoto() {
        // Only storage is checked here. Camera is requested together with storage once the user
        // accepts the dialog.
        if (PermissionUtils.isGranted(PermissionConstants.STORAGE, PermissionConstants.STORAGE)) {
            doChoosePhoto()
        } else {
            activity?.showPermissionDialog("选择图片需要获取 \"外部存储\" 与 \"相机\" 权限.")
        }
    }

    /**
     * The dialog can't be closed with back or an outside touch, so the user must choose a button.
     * Only the positive button goes on to the permission request.
     */
    private fun FragmentActivity.showPermissionDialog(msg: String) {
        val dialog = AlertDialog.Builder(this)
            .setTitle("权限申请")
            .setMessage(msg)
            .setNegativeButton(
                "我不授权"
            ) { di, _ ->
                di.dismiss()
                ToastManager.toastWarning("您已取消图片选择任务.")
            }.setPositiveButton(
                "我要授权"
            ) { di, _ ->
                di.dismiss()
                requestCameraPermission()
            }.create()
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    private fun requestCameraPermission() {
        // Camera and storage are requested together. The rationale handler asks again, and only a
        // full grant opens the picker.
        PermissionUtils.permission(
            PermissionConstants.CAMERA,
            PermissionConstants.STORAGE
        ).callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                doChoosePhoto()
            }

            override fun onDenied() {
                ToastManager.toastWarning("您已取消头像选择任务.")
            }
        }).rationale { _, shouldRequest -> shouldRequest.again(true) }.request()
    }


    /**
     * onActivityResult matches this code so that results from other launches are ignored.
     */
    private val REQUEST_CODE = 152
    private fun doChoosePhoto() {
        // Multi-select is capped at 3 to match the three picture slots, and camera capture and
        // preview are enabled.
        ImageSelector.builder()
            .useCamera(true)
            .setSingle(false)
            .setMaxSelectCount(3)
            .canPreview(true)
            .start(this,REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code isn't checked. A pick that returns no data is skipped here, and an empty
        // list reaches compressImages, which then does nothing.
        if (requestCode == REQUEST_CODE && data != null) {
            val result =
                data.getStringArrayListExtra("select_result")
            val imagePaths = mutableListOf<String>()

            data.getBooleanExtra(
                "is_camera_image", false
            )

            // Each original is copied into the app cache under a new name before compression. The
            // name is "choose" + current millis + a random UUID + the original extension.
            val cachePath = PathUtils.getExternalAppCachePath()
            val cache = File(cachePath)
            if (!cache.exists()) cache.mkdirs()
            if (!result.isNullOrEmpty()) {
                for (path in result) {
                    if (path.isNotEmpty()) {
                        // The extension keeps its dot, e.g. "/a/b.jpg" gives ".jpg"; a file name
                        // without a dot gives "".
                        val type = Regex("\\.[^./]*$").find(path)?.value ?: ""
                        //创建路径
                        val photoName =
                            "choose" + System.currentTimeMillis() + UUID.randomUUID() + type
                        val toPath = File(cachePath, photoName).absolutePath
                        imagePaths.add(toPath)
                        // 拷贝
                        FileUtils.copy(File(path), File(toPath))
                    }
                }
                // Picking more than one image resets all three slots, so the new set fills iv1 to
                // iv3. A single image keeps the other slots and goes to the first empty one,
                // usually the slot the tap just cleared.
                if(imagePaths.size > 1) {
                    viewModel.p1 = ""
                    viewModel.p2 = ""
                    viewModel.p3 = ""
                    viewModel.f1 = null
                    viewModel.f2 = null
                    viewModel.f3 = null
                }
            }
            compressImages(imagePaths)
        }
    }

    private fun compressImages(images: MutableList<String>) {
        if(images.size > 0){
            for (image in images) {
                if (image.isEmpty()) return
                val cachePath = PathUtils.getExternalAppCachePath()
                // Each image is compressed in its own asynchronous job. With several images, the
                // slot each one lands in depends on the order the onSuccess calls arrive.
                // ignoreBy(10) leaves files of 10 KB or less uncompressed.
                Luban.with(activity)
                    .load(image)
                    .ignoreBy(10)
                    .setFocusAlpha(true)
                    .setTargetDir(cachePath)
                    .setCompressListener(object : OnCompressListener {
                        override fun onStart() {

                        }

                        override fun onSuccess(file: File?) {
                            if(file != null) {
                                // Example: with f1 set and f2 and f3 null, a result goes to slot
                                // 2. When f1 and f2 are both set, the result goes to slot 3 even
                                // if f3 is already filled.
                                if(viewModel.f1 == null){
                                    viewModel.f1 = file
                                    viewModel.p1 = file.absolutePath
                                    activity?.let { ImageLoader.loadHImageWithFile(it, file, rootView?.findViewById<AppCompatImageView>(R.id.iv1)) }
                                }else if(viewModel.f2 == null){
                                    viewModel.f2 = file
                                    viewModel.p2 = file.absolutePath
                                    activity?.let { ImageLoader.loadHImageWithFile(it, file, rootView?.findViewById<AppCompatImageView>(R.id.iv2)) }
                                }else{
                                    viewModel.f3 = file
                                    viewModel.p3 = file.absolutePath
                                    activity?.let { ImageLoader.loadHImageWithFile(it, file, rootView?.findViewById<AppCompatImageView>(R.id.iv3)) }
                                }
                            }else{
                                ToastManager.toastError("图片压缩失败,请更换图片")
                            }
                        }

                        // A failed compression leaves the slot's path and file unchanged and only
                        // shows the toast.
                        override fun onError(e: Throwable?) {
                            ToastManager.toastError("图片压缩失败,请更换图片")
                        }
                    }).launch()
            }
        }
    }

}
