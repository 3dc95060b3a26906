/*
 * Builds the screen for posting a new subject: a title and comment, up to five tags moved between
 * two grids, and up to three images. Images go through a permission check and the picker, are
 * copied into the app's external cache, then compressed. Each compressed file is stored in the
 * view model's first free slot pair (f1/p1, f2/p2, f3/p3) and shown in the matching image view.
 * Tapping a slot clears it before picking, and commit hands the title and comment to the view
 * model.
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
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.UtilsTransActivity
import com.generic.base.App
import com.generic.base.BF
import com.generic.image.utils.ImageSelector
import com.generic.park.databinding.SubjectCreateBinding
import com.generic.park.m.AppVM
import com.generic.park.m.tag.TagBean
import com.generic.park.ui.rlva.TagAdapter
import com.generic.park.utils.ToastManager
import com.generic.park.utils.glide.GlideHelper
import com.generic.park.vm.SubjectVM
import java.io.File
import java.util.UUID
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class SubjectCreateF : BF<SubjectCreateBinding, SubjectVM>() {
    /**
     * Request code that ties the picker launch in doChoosePhoto to the check in onActivityResult,
     * where any other code is ignored.
     */
    private val REQUEST_CODE = 152
    override fun bindVB(inflater: LayoutInflater): SubjectCreateBinding {
        return SubjectCreateBinding.inflate(inflater)
    }

    override fun bindVM(): SubjectVM {
        // Calling create on the factory directly builds a new SubjectVM each time rather than
        // reusing one from a ViewModelStore.
        return ViewModelProvider.AndroidViewModelFactory.getInstance(App.instance!!)
            .create(SubjectVM::class.java)
    }

    override fun bindData() {}
    override fun bindUI() {
        vb.header.let {
            it.iBtnBack.setOnClickListener { activity?.finish() }
            it.tvTitle.text = "发布新话题"
        }
        vb.btnCommit.setOnClickListener { commit() }
        // Tapping a slot empties it first (its image too), so the next compressed image lands in
        // the first empty slot, usually the tapped one, since results fill slot 1, then 2, then 3.
        vb.iv1.setOnClickListener { vm.p1 = "";vm.f1=null; vb.iv1.setImageResource(android.R.drawable.ic_menu_camera); choosePhoto() }
        vb.iv2.setOnClickListener { vm.p2 = "";vm.f2=null; vb.iv2.setImageResource(android.R.drawable.ic_menu_camera); choosePhoto() }
        vb.iv3.setOnClickListener { vm.p3 = "";vm.f3=null; vb.iv3.setImageResource(android.R.drawable.ic_menu_camera); choosePhoto() }
        // Moves a tapped tag from the full list to the chosen list and keeps vm.choose in step
        // with chooseAdapter; with five already chosen, a further tap only warns and nothing
        // moves.
        allAdapter.setOnItemClickListener { ad, _, i ->
            var size = vm.choose.size
            if (size < 5) {
                var bean = ad.data[i] as TagBean?
                if (bean?.name.isNullOrEmpty())
                    return@setOnItemClickListener
                vm.choose.add(bean!!)
                chooseAdapter.addData(bean)
                allAdapter.remove(bean)
            } else {
                ToastManager.toastWarning("您最多只能选择5个标签哦.")
            }
        }
        // Reverse move: the tapped tag leaves vm.choose and chooseAdapter and is added back to the
        // full list.
        chooseAdapter.setOnItemClickListener { ad, _, i ->
            var bean = ad.data[i] as TagBean?
            if (bean?.name.isNullOrEmpty())
                return@setOnItemClickListener
            vm.choose.remove(bean!!)
            chooseAdapter.remove(bean)
            allAdapter.addData(bean)
        }
        vb.rlvTags.layoutManager = GridLayoutManager(activity, 4)
        vb.rlvTags.adapter = allAdapter
        vb.rlvChoose.layoutManager = GridLayoutManager(activity, 4)
        vb.rlvChoose.adapter = chooseAdapter
        // A null tag list from AppVM gives an empty grid; clearing first keeps a repeated bindUI
        // call from doubling the entries.
        var ts: List<TagBean> = AppVM.tags ?: ArrayList()
        allAdapter.data.clear()
        allAdapter.addData(ts)
    }

    private fun commit() {
        var title = vb.etSubject.text.toString().trim()
        var comment = vb.etComment.text.toString().trim()
        // Both fields must be non-blank after trimming; `or` evaluates both sides, which does no
        // harm here because neither side has side effects.
        if (title.isEmpty() or comment.isEmpty()) {
            ToastManager.toastError("请完善主题与评论.")
            return
        }
        // Passes a callback that closes the host activity; when it runs is up to SubjectVM.
        vm.createSubject(title, comment) { activity?.finish() }

    }


    private fun choosePhoto() {
        // Both storage-write and camera permissions must already be granted to open the picker
        // directly; otherwise the explanation dialog comes first.
        if (ActivityCompat.checkSelfPermission(
                App.instance!!,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                App.instance!!,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            doChoosePhoto()
        } else {
            activity?.let { showPermissionDialog(it, "选择图片需要获取 \"外部存储\" 与 \"相机\" 权限.") }
        }
    }

    private fun showPermissionDialog(activity: FragmentActivity, msg: String) {
        var d = AlertDialog.Builder(activity)
            .setTitle("权限申请")
            .setMessage(msg)
            .setNegativeButton("我不授权") { dialog, _ ->
                dialog?.dismiss()
                ToastManager.toastWarning("您已取消图片选择任务.")
            }
            .setPositiveButton("我要授权") { dialog, _ ->
                dialog?.dismiss()
                requestCameraPermission()
            }
            .create()
        // Neither the back key nor a tap outside closes the dialog, so the user has to choose one
        // of the two buttons.
        d.setCancelable(false)
        d.setCanceledOnTouchOutside(false)
        d.show()
    }

    private fun requestCameraPermission() {
        // Requests the camera and storage permission groups; only a grant reaches doChoosePhoto,
        // and a denial only shows a warning.
        PermissionUtils
            .permission(PermissionConstants.CAMERA, PermissionConstants.STORAGE)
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
                    // The user agreed in this screen's dialog, so the request is shown again after
                    // an earlier refusal.
                    request.again(true)
                }
            })
            .request()
    }

    private fun doChoosePhoto() {
        // Opens the multi-select picker with a camera option and at most three picks, matching the
        // three image slots; the result comes back through onActivityResult.
        ImageSelector.builder()
            .useCamera(true)
            .setSingle(false)
            .setMaxSelectCount(3)
            .canPreview(true)
            .start(this, REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so any returned Intent for this request is processed, while a
        // null Intent does nothing.
        if (requestCode == REQUEST_CODE && data != null) {
            val images = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT)
            val copies = ArrayList<String>()
            data.getBooleanExtra(ImageSelector.IS_CAMERA_IMAGE, false)
            val cacheDir = PathUtils.getExternalAppCachePath()
            val d = File(cacheDir)
            if (!d.exists())
                d.mkdirs()
            // If no paths come back, copies stays empty and compressImages does nothing.
            if (images != null && images.isNotEmpty()) {
                // copy each picked image into the app cache under a unique name
                for (p in images) {
                    if (p.isNotEmpty()) {
                        // Keeps the extension with its dot, e.g. "/x/a.jpg" gives ".jpg"; a file name
                        // without one gives "".
                        var suffix = Regex("\\.[^./]*$").find(p)?.value ?: ""
                        // Millisecond time plus a random UUID keeps copies apart; picking the same
                        // photo twice, for example, gives two different cache files.
                        var n = "choose${System.currentTimeMillis()}${UUID.randomUUID()}${suffix}"
                        var f = File(cacheDir, n)
                        val absolutePath = f.absolutePath
                        copies.add(absolutePath)
                        FileUtils.copy(File(p), f)
                    }
                }
                // several images picked at once replace all three slots
                if (copies.size > 1) {
                    vm.p1 = ""
                    vm.p2 = ""
                    vm.p3 = ""
                    vm.f1 = null
                    vm.f2 = null
                    vm.f3 = null
                }
            }
            compressImages(copies)
        }
    }

    /**
     * Compresses each copied image into the cache folder. Each success fills the first empty slot
     * in f1, f2, f3 order, and once the first two are taken it writes slot 3 whatever that slot
     * already holds.
     */
    private fun compressImages(images: MutableList<String>) {
        if (images.size > 0)
            for (p in images) {
                if (p.isEmpty()) return
                val cacheDir = PathUtils.getExternalAppCachePath()
                // Luban runs the compression and reports through the listener; setFocusAlpha keeps
                // transparency, and ignoreBy sets the size threshold below which a file is left
                // uncompressed.
                Luban.with(activity)
                    .load(p)
                    .ignoreBy(10)
                    .setFocusAlpha(true)
                    .setTargetDir(cacheDir)
                    .setCompressListener(object : OnCompressListener {
                        override fun onStart() {}
                        override fun onSuccess(file: File?) {
                            if (file != null) {
                                if (vm.f1 == null) {
                                    vm.f1 = file
                                    vm.p1 = file.absolutePath
                                    GlideHelper.loadLocalFile(file, vb.iv1)
                                } else if (vm.f2 == null) {
                                    vm.f2 = file
                                    vm.p2 = file.absolutePath
                                    GlideHelper.loadLocalFile(file, vb.iv2)
                                } else {
                                    vm.f3 = file
                                    vm.p3 = file.absolutePath
                                    GlideHelper.loadLocalFile(file, vb.iv3)
                                }
                            } else
                                ToastManager.toastError("图片压缩失败,请更换图片")
                        }

                        // A failed compression and a null result both show the same error toast
                        // and leave every slot unchanged.
                        override fun onError(e: Throwable?) {
                            ToastManager.toastError("图片压缩失败,请更换图片")
                        }
                    }).launch()
            }
    }

    /**
     * chooseAdapter shows the picked tags and allAdapter the remaining ones; the click handlers in
     * bindUI move each tag between them.
     */
    private val chooseAdapter: TagAdapter = TagAdapter()
    private val allAdapter: TagAdapter = TagAdapter()
}
