/*
 * Lets the user write a comment on an app, attach up to three images and submit it. The three
 * image slots live in AppCommentViewModel as path p1..p3 and file f1..f3. Tapping an image view
 * clears its slot, checks storage permission (asking through a dialog and then the system request
 * if needed), and opens ImageSelector. The chosen images are copied into the app's external cache
 * and compressed one by one with Luban. Each compressed file fills the first empty slot and its
 * preview. Commit sends the trimmed text and the filled files through the view model and pops back
 * only on success.
 */
package com.generic.community.ui.app

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.UtilsTransActivity
import com.generic.base.BaseFragment
import com.generic.community.R
import com.generic.data.account.AppBean
import com.generic.image.utils.ImageSelector
import com.generic.manager.ImageLoader
import com.generic.manager.ToastManager
import java.io.File
import java.util.UUID
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class AppCommentAddFragment : BaseFragment<AppCommentViewModel>() {
    /**
     * Filled by ARouter.inject in initData from the "app" fragment argument; when it stays null,
     * commit sends app id 0.
     */
    @JvmField
    var app: AppBean? = null

    /**
     * Passed to ImageSelector.start and matched again in onActivityResult to recognise the image
     * selection result.
     */
    private val REQUEST_CODE = 152

    override fun initContentLayout(): Int {
        return R.layout.comment_add_fragment
    }

    override fun initData() {
        // Runs the generated injector, which reads the "app" argument into app and throws if the
        // fragment was created without arguments.
        ARouter.getInstance().inject(this)
        super.initData()

        val rooterView = rootView
        // Without a root view no listeners are attached, so the screen stays inert.
        if (rooterView != null) {
            rooterView.findViewById<AppCompatImageButton>(R.id.ivBtnBack).setOnClickListener { pop() }
            rooterView.findViewById<AppCompatTextView>(R.id.tvTitle).text = "评论发布"
            rooterView.findViewById<AppCompatButton>(R.id.btnCommit).setOnClickListener { commit() }
            rooterView.findViewById<AppCompatImageView>(R.id.iv1).setOnClickListener {
                // Clearing this slot first means a single newly chosen image lands here, unless an
                // earlier slot is already empty, because compressed results fill the first null
                // slot.
                viewModel.p1 = ""
                viewModel.f1 = null
                choosePhoto()
            }
            rooterView.findViewById<AppCompatImageView>(R.id.iv2).setOnClickListener {
                viewModel.p2 = ""
                viewModel.f2 = null
                choosePhoto()
            }
            rooterView.findViewById<AppCompatImageView>(R.id.iv3).setOnClickListener {
                viewModel.p3 = ""
                viewModel.f3 = null
                choosePhoto()
            }

        }
    }

    private fun commit() {
        val rooterView = rootView
        // A missing view or blank text both become an empty string and end in the error toast
        // instead of a request.
        val comments = rooterView?.findViewById<AppCompatEditText>(R.id.etComment)?.text?.toString()?.trim() ?: ""
        if (comments.isNotEmpty()) {
            // The callback runs only when the server reports success, so a failed post keeps the
            // fragment open with the text intact.
            viewModel?.createComment(app?.appId ?: 0, comments) {
                pop()
            }
        } else {
            ToastManager.toastError("请完善评论.")
        }
    }

    private fun choosePhoto() {
        if (PermissionUtils.isGranted("STORAGE", "STORAGE")) {
            doChoosePhoto()
        } else {
            // With no attached activity the tap does nothing, with no dialog and no selector.
            activity?.let {
                showPermissionDialog(it, "选择图片需要获取 \"外部存储\" 与 \"相机\" 权限.")
            }
        }
    }

    private fun showPermissionDialog(it: FragmentActivity, msg: String) {
        val dialog = AlertDialog.Builder(it)
                .setTitle("权限申请")
                .setMessage(msg)
                .setNegativeButton("我不授权") { dialog, _ ->
                    dialog.dismiss()
                    ToastManager.toastWarning("您已取消图片选择任务.")
                }
                .setPositiveButton("我要授权") { dialog, _ ->
                    dialog.dismiss()
                    // Reached only after the user agrees in the dialog, so the system request
                    // follows the in-app explanation.
                    requestCameraPermission()
                }.create()
        // The dialog can only be closed through one of its two buttons, so each path ends either
        // in a toast or in a permission request.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    private fun requestCameraPermission() {
        // On grant the selector opens directly; on denial only a warning toast is shown.
        PermissionUtils.permission("CAMERA", "STORAGE")
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        doChoosePhoto()
                    }

                    override fun onDenied() {
                        ToastManager.toastWarning("您已取消头像选择任务.")
                    }
                })
                .rationale(object : PermissionUtils.OnRationaleListener {
                    override fun rationale(activity: UtilsTransActivity, request: PermissionUtils.OnRationaleListener.ShouldRequest) {
                        // The user already agreed in the dialog above, so the system request is
                        // shown again.
                        request.again(true)
                    }
                })
                .request()
    }

    private fun doChoosePhoto() {
        // Allows up to three images from the gallery or camera, matching the three slots.
        ImageSelector.builder()
                .useCamera(true)
                .setSingle(false)
                .setMaxSelectCount(3)
                .canPreview(true)
                .start(this, REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        //处理图片
        if (requestCode == REQUEST_CODE && data != null) {
            val stringArrayListExtra = data.getStringArrayListExtra("select_result")
            val imagePaths: MutableList<String> = ArrayList()
            data.getBooleanExtra("is_camera_image", false)

            // Copies are made into the app-specific external cache, and the directory is created
            // on first use.
            val cachePath = PathUtils.getExternalAppCachePath()
            val cacheDir = File(cachePath)
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }

            if (stringArrayListExtra != null && !stringArrayListExtra.isEmpty()) {
                for (fp in stringArrayListExtra) {
                    if (fp.isNotEmpty()) {
                        // Keeps the extension with its dot, so "/x/a.jpg" gives ".jpg" and the
                        // copy is named "choose<millis><uuid>.jpg"; a file name without a dot gives none.
                        // The time and UUID keep copies from overwriting each other.
                        val type = Regex("\\.[^./]*$").find(fp)?.value ?: ""
                        val chooseName = "choose" + System.currentTimeMillis() + UUID.randomUUID() + type
                        val targetPath = File(cachePath, chooseName)
                        imagePaths.add(targetPath.absolutePath)
                        val from = File(fp)
                        // The compressed copy, not the original, later becomes the uploaded file.
                        FileUtils.copy(from, targetPath)
                    }
                }

                //选择多张时清空已有图片
                if (imagePaths.size > 1) {
                    viewModel.p1 = ""
                    viewModel.p2 = ""
                    viewModel.p3 = ""
                    viewModel.f1 = null
                    viewModel.f2 = null
                    viewModel.f3 = null
                }
            }

            //压缩所选图片
            compressImages(imagePaths)
        }
    }

    /**
     * Each launch compresses asynchronously, so slots are assigned in the order the callbacks
     * arrive, not necessarily in selection order.
     */
    private fun compressImages(images: MutableList<String>) {
        if (images.size > 0) {
            for (imagePath in images) {
                // An empty path stops the whole loop, so later paths are not compressed.
                if (imagePath.isEmpty()) {
                    return
                }

                val compressPath = PathUtils.getExternalAppCachePath()
                Luban.with(activity)
                        .load(imagePath)
                        .ignoreBy(10)
                        .setFocusAlpha(true)
                        .setTargetDir(compressPath)
                        .setCompressListener(object : OnCompressListener {
                            override fun onStart() {}

                            override fun onSuccess(file: File?) {
                                file?.let {
                                    // Example: f1 holds an image, the user taps iv2 (clearing f2)
                                    // and picks one photo, so the result becomes f2 and is shown
                                    // in iv2. If all three slots are full, the else branch
                                    // overwrites slot 3.
                                    if (viewModel.f1 == null) {
                                        viewModel.f1 = it
                                        viewModel.p1 = it.absolutePath
                                        activity?.let { act ->
                                            ImageLoader.loadHImageWithFile(act, file, rootView?.findViewById<AppCompatImageView>(R.id.iv1))
                                        }
                                    } else if (viewModel.f2 == null) {
                                        viewModel.f2 = it
                                        viewModel.p2 = it.absolutePath
                                        activity?.let { act ->
                                            ImageLoader.loadHImageWithFile(act, file, rootView?.findViewById<AppCompatImageView>(R.id.iv2))
                                        }
                                    } else {
                                        viewModel.f3 = it
                                        viewModel.p3 = it.absolutePath
                                        activity?.let { act ->
                                            ImageLoader.loadHImageWithFile(act, file, rootView?.findViewById<AppCompatImageView>(R.id.iv3))
                                        }
                                    }
                                } ?: ToastManager.toastError("图片压缩失败,请更换图片")
                            }

                            override fun onError(e: Throwable?) {
                                ToastManager.toastError("图片压缩失败,请更换图片")
                            }
                        }).launch()
            }
        }
    }
}
