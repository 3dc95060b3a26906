/*
 * Builds the account settings screen: it binds layout rows to account actions, switching the
 * network line, clearing the cache, checking the version, and editing profile fields through a
 * shared dialog. The edit dialog checks each kind of input on the screen and only calls the view
 * model once the input passes. Avatar changes follow one chain: a chooser dialog, a permission
 * check or request, ImageSelector started with REQUEST_CODE, then onActivityResult, Luban
 * compression and finally viewModel.uploadIcon. onResume observes AccountManager.getInfo() and
 * shows or hides the logged-in rows and profile labels each time the account info changes. The
 * fragment holds the current line in mServerLine and keeps it in KeyValueManager under
 * "ServerLine".
 */
package com.generic.account.ui.settings

import android.content.Intent
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.View
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CacheDiskUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SizeUtils
import com.generic.account.R
import com.generic.base.BaseFragment
import com.generic.image.utils.ImageSelector
import com.generic.manager.AccountManager
import com.generic.manager.KeyValueManager
import com.generic.manager.ToastManager
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import java.io.File

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class UserSettingsFragment : BaseFragment<UserSettingsViewModel>() {

    override fun initContentLayout(): Int = R.layout.user_settings_fragment

    /**
     * Current network line, from 1 to 5 while the stored value is in that range; it is loaded from
     * KeyValueManager in initData and advanced by each tap on tvChangeServer.
     */
    internal var mServerLine = 1
    /**
     * Both doChoosePhoto and doTakePhoto start ImageSelector with this code, so onActivityResult
     * handles camera and gallery results in one branch.
     */
    private val REQUEST_CODE = 2457

    /**
     * Every click handler is attached here; if rootView is null, nothing is wired and the rows do
     * nothing.
     */
    override fun initData() {
        super.initData()

        rootView?.run {
            findViewById<AppCompatImageButton>(R.id.ivBtnBack).setOnClickListener {
                pop()
            }
            findViewById<AppCompatTextView>(R.id.tvTitle).run {
                text = "设置"
            }

            // Log off calls AccountManager directly, while account deletion goes through the view
            // model; onResume decides whether either row is visible.
            findViewById<TableRow>(R.id.tvLogOff).setOnClickListener {
                AccountManager.logOff()
            }
            findViewById<TableRow>(R.id.tvDestroyUser).setOnClickListener {
                viewModel?.destroyUser()
            }

            //意见反馈
            findViewById<AppCompatTextView>(R.id.tvFeedback).setOnClickListener {
                startWithRouter("/account/feedback")
            }

            //切换服务器线路
            mServerLine = KeyValueManager.getInt("ServerLine", 1)
            findViewById<AppCompatTextView>(R.id.tvChangeServer).run {
                text = "切换网络线路 (当前线路$mServerLine)"
            }
            findViewById<AppCompatTextView>(R.id.tvChangeServer).setOnClickListener {
                // Advances the line and wraps after 5, e.g. 3 becomes 4, while 5 becomes 6 and is
                // reset to 1.
                mServerLine++
                if (mServerLine == 6) {
                    mServerLine = 1
                }
                // The new line is saved before the label and toast update, so the stored value and
                // the visible text match.
                KeyValueManager.setInt("ServerLine", mServerLine)
                findViewById<AppCompatTextView>(R.id.tvChangeServer).run {
                    text = "切换网络线路 (当前线路$mServerLine)"
                }
                ToastManager.toast("线路已切换到线路$mServerLine")
            }

            //清理缓存
            findViewById<AppCompatTextView>(R.id.tvCacheClear).run {
                // The cache size is read only once, when the view is set up; it is not measured
                // again while the screen stays open.
                text = "清理缓存 (${getCacheSize()})"
            }
            findViewById<AppCompatTextView>(R.id.tvCacheClear).setOnClickListener {
                CacheDiskUtils.getInstance().clear()
                ToastManager.toast("缓存清理完成.")
                findViewById<AppCompatTextView>(R.id.tvCacheClear).run {
                    // After clearing, the label is set to a fixed zero value instead of calling
                    // getCacheSize again.
                    text = "清理缓存 (0 Byte)"
                }
            }

            //检查更新
            findViewById<AppCompatTextView>(R.id.tvCheckVersion).run {
                text = "检查更新 (当前:${AppUtils.getAppVersionName()}) (已是最新版本)"
            }
            findViewById<AppCompatTextView>(R.id.tvCheckVersion).setOnClickListener {
                viewModel?.checkVersion()
            }

            //编辑 邮箱地址
            findViewById<AppCompatTextView>(R.id.tvEditEmail).setOnClickListener {
                showEditDialog("email")
            }

            //编辑 昵称
            findViewById<AppCompatTextView>(R.id.tvEditNick).setOnClickListener {
                showEditDialog("nickname")
            }

            //编辑 实名信息
            findViewById<AppCompatTextView>(R.id.tvEditReal).setOnClickListener {
                showEditDialog("real")
            }

            //编辑 手机号
            findViewById<AppCompatTextView>(R.id.tvEditMobile).setOnClickListener {
                showEditDialog("mobile")
            }

            //编辑 用户头像
            findViewById<AppCompatTextView>(R.id.tvEditIcon).setOnClickListener {
                // When checkLogin returns false, the chooser dialog is not opened.
                if (AccountManager.checkLogin().not()) {
                    return@setOnClickListener
                }
                activity?.run {
                    val dialog = AlertDialog.Builder(this)
                            .setTitle("选择图片")
                            .setItems(arrayOf("拍照", "图库", "取消")) { di, i ->
                                when (i) {
                                    0 -> takePhoto()
                                    1 -> choosePhoto()
                                }
                                di.dismiss()
                            }
                            .setCancelable(false)
                            .create()
                    dialog.show()
                    dialog.setCanceledOnTouchOutside(false)
                }
            }

            //编辑 用户密码
            findViewById<AppCompatTextView>(R.id.tvEditPassword).setOnClickListener {
                showEditDialog("password")
            }

        }

    }

    /**
     * One dialog layout serves five kinds of edits; item chooses the title, the hints, which input
     * layouts are visible, the keyboard type and the check run on commit. An item outside the five
     * gets the title "未知", and its commit button does nothing.
     */
    private fun showEditDialog(item: String) {
        activity?.run {
            val dialog = AlertDialog.Builder(this)
                    .setView(R.layout.dlg_settings_user_edit)
                    .create()
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            // The dialog is shown before its views are looked up and its size is set, because an
            // AlertDialog builds its content view only when it is first shown; before that,
            // findViewById returns null.
            dialog.show()
            dialog.window?.setLayout(SizeUtils.dp2px(320f), LinearLayout.LayoutParams.WRAP_CONTENT)

            val et1 = dialog.findViewById<TextInputEditText>(R.id.et1)
            val et2 = dialog.findViewById<TextInputEditText>(R.id.et2)
            val et3 = dialog.findViewById<TextInputEditText>(R.id.et3)
            val dlgTitle = dialog.findViewById<TextView>(R.id.dlgTitle)
            val tvCommit = dialog.findViewById<TextView>(R.id.tvCommit)
            val tvCancel = dialog.findViewById<TextView>(R.id.tvCancel)
            val til1 = dialog.findViewById<TextInputLayout>(R.id.til1)
            val til2 = dialog.findViewById<TextInputLayout>(R.id.til2)

            // Each field is trimmed, and a missing view counts as an empty string; the dialog
            // closes only on the branch where the view model is called.
            tvCommit?.setOnClickListener {
                val edt1 = et1?.text?.toString()?.trim() ?: ""
                val edt2 = et2?.text?.toString()?.trim() ?: ""
                val edt3 = et3?.text?.toString()?.trim() ?: ""
                when (item) {
                    "password" -> {
                        // The checks run in order and stop at the first failure, so only one field
                        // shows an error. For example, a current password of 5 characters marks
                        // et1 and skips the others; if all three fields are 6 to 18 long but et2
                        // and et3 differ, et3 is marked. The current password and the new password
                        // go to setPassword.
                        if (edt1.length !in 6..18) {
                            et1?.error = "密码需要6-18位"
                        } else if (edt2.length !in 6..18) {
                            et2?.error = "密码需要6-18位"
                        } else if (edt3.length !in 6..18) {
                            et3?.error = "密码需要6-18位"
                        } else if (edt2 != edt3) {
                            et3?.error = "两次输入的新密码不相同."
                        } else {
                            viewModel?.setPassword(edt1, edt2)
                            dialog.dismiss()
                        }
                    }
                    "nickname" -> {
                        // Length counts UTF-16 units, so each emoji that the hint mentions usually
                        // counts as 2. For example, 5 emoji make 10 and pass, while 6 make 12 and
                        // are rejected.
                        if (edt1.isEmpty() || edt1.length >= 11) {
                            et1?.error = "请输入昵称(1-10个字符)"
                        } else {
                            viewModel.setNickname(edt1)
                            dialog.dismiss()
                        }
                    }
                    "real" -> {
                        // The name needs at least 2 characters, and the second field must pass
                        // RegexUtils.isIDCard18; the name is checked first.
                        if (edt1.length <= 1) {
                            et1?.error = "请输入真实姓名"
                        } else if (RegexUtils.isIDCard18(edt2).not()) {
                            et2?.error = "请输入正确身份证号码"
                        } else {
                            viewModel.setReal(edt1, edt2)
                            dialog.dismiss()
                        }
                    }
                    "email" -> {
                        if (RegexUtils.isEmail(edt1)) {
                            viewModel.setEmail(edt1)
                            dialog.dismiss()
                        } else {
                            et1?.error = "请输入正确的邮箱地址"
                        }
                    }
                    "mobile" -> {
                        // The input must be exactly 11 characters and also pass
                        // RegexUtils.isMobileSimple.
                        if (edt1.length == 11 && RegexUtils.isMobileSimple(edt1)) {
                            viewModel.setMobile(edt1)
                            dialog.dismiss()
                        } else {
                            et1?.error = "请输入正确的11位手机号码(中国大陆)"
                        }
                    }
                }
            }
            tvCancel?.setOnClickListener {
                dialog.dismiss()
            }

            // The title, the hints and the visibility below are set after the commit listener is
            // attached, but before the user can type, so the order does not change how the dialog
            // behaves.
            dlgTitle?.run {
                text = when (item) {
                    "password" -> "修改密码"
                    "nickname" -> "设置昵称"
                    "real" -> "实名认证"
                    "email" -> "绑定邮箱"
                    "mobile" -> "绑定手机号"
                    else -> "未知"
                }
            }

            et1?.run {
                hint = when (item) {
                    "password" -> "请输入当前密码"
                    "nickname" -> "请输入您的新昵称(1-10位,支持emoji表情)"
                    "real" -> "请输入您的真实姓名(仅支持中国大陆)"
                    "email" -> "请输入绑定的邮箱"
                    "mobile" -> "请输入您要绑定的手机号(仅支持中国大陆)"
                    else -> "未知"
                }
            }
            et2?.run {
                hint = when (item) {
                    "password" -> "请输入6-18位新密码"
                    "real" -> "请输入您的身份证号(仅支持中国大陆)"
                    else -> "未知"
                }
            }
            // til1 is shown only for the items whose commit branch reads edt2 ("password" and
            // "real"), and til2 is shown only for "password", the one item that reads edt3.
            til1?.run {
                visibility = when (item) {
                    "password" -> View.VISIBLE
                    "real" -> View.VISIBLE
                    else -> View.GONE
                }
            }
            et3?.run {
                hint = when (item) {
                    "password" -> "请再次输入新密码"
                    else -> "未知"
                }
            }
            til2?.run {
                visibility = when (item) {
                    "password" -> View.VISIBLE
                    else -> View.GONE
                }
            }
            // For password fields, the key listener limits typing to the characters in
            // R.string.digits. The raw input type is set afterwards because assigning a key
            // listener also resets the input type. setRawInputType only changes the keyboard
            // variation, so it keeps the listener and leaves the text visible.
            when (item) {
                "password" -> {
                    et1?.run {
                        keyListener = DigitsKeyListener.getInstance(getString(R.string.digits))
                    }
                    et2?.run {
                        keyListener = DigitsKeyListener.getInstance(getString(R.string.digits))
                    }
                    et3?.run {
                        keyListener = DigitsKeyListener.getInstance(getString(R.string.digits))
                    }
                    et1?.run {
                        setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                    }
                    et2?.run {
                        setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                    }
                    et3?.run {
                        setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                    }
                }
                "email" -> {
                    et1?.run {
                        // Assigning inputType for email and mobile also installs the matching
                        // default key listener, so those fields are not limited by
                        // R.string.digits.
                        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    }
                }
                "mobile" -> {
                    et1?.run {
                        inputType = InputType.TYPE_CLASS_PHONE
                    }
                }
            }

        }
    }

    /*
      选择图片
   */
    internal fun choosePhoto() {
        // If storage permission is already granted, the gallery opens at once; otherwise the user
        // is asked to agree before the system request is made.
        if (PermissionUtils.isGranted(PermissionConstants.STORAGE)) {
            //拥有"外部存储"权限
            doChoosePhoto()
        } else {
            //无"外部存储"权限
            activity?.run {
                showPermissionDialog(this, "选择图片需要获取 \"外部存储\" 权限.")
            }
        }
    }

    private fun doChoosePhoto() {
        // Opens the gallery for one image, with no camera option and a square 1:1 crop, and sends
        // the result back under REQUEST_CODE.
        ImageSelector.builder()
                .useCamera(false)
                .setCrop(true)
                .setCropRatio(1f)
                .setSingle(true)
                .canPreview(true)
                .start(this, REQUEST_CODE)
    }

    /*
       拍摄图片
    */
    internal fun takePhoto() {
        // Taking a photo needs both camera and storage permission; if either one is missing, the
        // path goes through the permission dialog.
        if (PermissionUtils.isGranted(PermissionConstants.CAMERA, PermissionConstants.STORAGE)) {
            //拥有"相机"与"外部存储"权限
            doTakePhoto()
        } else {
            //无"相机"与"外部存储"权限
            activity?.run {
                showPermissionTakePhotoDialog(this, "选择图片需要获取 \"相机\"与\"外部存储\" 权限.")
            }
        }
    }

    private fun doTakePhoto() {
        // Opens the camera only, with the same square crop, and uses the same request code as the
        // gallery.
        ImageSelector.builder()
                .setCrop(true)
                .setCropRatio(1f)
                .onlyTakePhoto(true)
                .start(this, REQUEST_CODE)
    }

    /**
     * The dialog cannot be dismissed by back or by an outside tap, so the user must pick a button.
     * Refusing shows a warning toast, and agreeing starts the storage permission request.
     */
    private fun showPermissionDialog(activity: FragmentActivity, msg: String) {
        AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage(msg)
                .setNegativeButton("我不授权") { di, _ ->
                    di.dismiss()
                    ToastManager.toastWarning("您已取消图片选择任务.")
                }
                .setPositiveButton("我要授权") { di, _ ->
                    di.dismiss()
                    requestStorePermission()
                }.create().apply {
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    show()
                }
    }

    /**
     * Same flow as showPermissionDialog, but agreeing leads to requestCameraPermission, which asks
     * for both camera and storage.
     */
    private fun showPermissionTakePhotoDialog(activity: FragmentActivity, msg: String) {
        AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage(msg)
                .setNegativeButton("我不授权") { di, _ ->
                    di.dismiss()
                    ToastManager.toastWarning("您已取消图片选择任务.")
                }
                .setPositiveButton("我要授权") { di, _ ->
                    di.dismiss()
                    requestCameraPermission()
                }.create().apply {
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    show()
                }
    }

    /**
     * If the permission is granted, the gallery opens directly. The rationale callback calls
     * request.again(true), so when the system asks for a rationale the request is simply made
     * again.
     */
    private fun requestStorePermission() {
        PermissionUtils.permission(PermissionConstants.STORAGE)
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        doChoosePhoto()
                    }

                    override fun onDenied() {
                        ToastManager.toastWarning("您已取消头像选择任务.")
                    }
                })
                .rationale { activity, request ->
                    request.again(true)
                }
                .request()
    }

    /**
     * This requests camera and storage together; doTakePhoto runs only if both are granted, and
     * any denial ends with the warning toast.
     */
    private fun requestCameraPermission() {
        PermissionUtils.permission(PermissionConstants.CAMERA, PermissionConstants.STORAGE)
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        doTakePhoto()
                    }

                    override fun onDenied() {
                        ToastManager.toastWarning("您已取消头像选择任务.")
                    }
                })
                .rationale { activity, request ->
                    request.again(true)
                }
                .request()
    }

    /**
     * 获取缓存的容量
     */
    private fun getCacheSize(): String {
        // Integer division truncates each unit. For example, 1023 bytes shows "1023 Byte", 1536
        // shows "1 KB", 1048575 shows "1023 KB" and 5500000 shows "5 MB".
        val size = CacheDiskUtils.getInstance().getCacheSize()
        return if (size < 1024) {
            "$size Byte"
        } else if (size / 1024 < 1024) {
            "${size / 1024} KB"
        } else {
            "${size / 1024 / 1024} MB"
        }
    }

    override fun onResume() {
        super.onResume()
        // Observers are removed first because onResume runs on every return to the screen; without
        // this, each resume would add one more observer for the same owner.
        AccountManager.getInfo().removeObservers(this)
        AccountManager.getInfo().observe(this, Observer {
            // A null account info counts as logged out, which hides the logged-in rows and resets
            // the labels to their plain text.
            val isLogin = it != null
            rootView?.run {
                findViewById<AppCompatTextView>(R.id.tv3).run {
                    visibility = if (isLogin) View.VISIBLE else View.GONE
                }
                findViewById<TableRow>(R.id.tvLogOff).run {
                    visibility = if (isLogin) View.VISIBLE else View.GONE
                }
                findViewById<TableRow>(R.id.tvDestroyUser).run {
                    visibility = when (isLogin) {
                        true -> View.VISIBLE
                        false -> View.GONE
                    }
                }
                if (isLogin) {
                    findViewById<AppCompatTextView>(R.id.tvEditNick).run {
                        // Each field the view model formats falls back to "" when it is null, so
                        // the view model never receives null.
                        text = "编辑昵称 (${viewModel.getNickName(it?.nickname ?: "")})"
                    }
                    findViewById<AppCompatTextView>(R.id.tvEditEmail).run {
                        text = "绑定邮箱 (${viewModel.getEmail(it?.email ?: "")})"
                    }
                    findViewById<AppCompatTextView>(R.id.tvEditReal).run {
                        text = "实名认证 (${viewModel.getReal(it?.realName ?: "", it?.iDCard ?: "")})"
                    }
                    findViewById<AppCompatTextView>(R.id.tvEditMobile).run {
                        text = "绑定手机号 (${viewModel.getMobile(it?.mobile ?: "")})"
                    }
                } else {
                    findViewById<AppCompatTextView>(R.id.tvEditNick).run {
                        text = "编辑昵称"
                    }
                    findViewById<AppCompatTextView>(R.id.tvEditEmail).run {
                        text = "绑定邮箱"
                    }
                    findViewById<AppCompatTextView>(R.id.tvEditReal).run {
                        text = "实名认证"
                    }
                    findViewById<AppCompatTextView>(R.id.tvEditMobile).run {
                        text = "绑定手机号"
                    }
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results tagged with REQUEST_CODE are handled, and a null data intent is ignored.
        when (requestCode) {
            REQUEST_CODE -> {
                data?.run {
                    // The selected file paths are read from the "select_result" extra, and the
                    // list is passed on even when it is null.
                    val images = getStringArrayListExtra("select_result")
                    val isCameraImage = getBooleanExtra("is_camera_image", false)//选择的图片是否拍摄的照片
                    doUploadUserIcon(images)
                }
            }
        }
    }

    /**
     * Only the first path is used; a null list or an empty list leaves the avatar unchanged, with
     * no message.
     */
    private fun doUploadUserIcon(images: ArrayList<String>?) {
        if (images != null) {
            if (images.size > 0) {
                val imageUrl = images[0]
                val targetPath = PathUtils.getExternalAppCachePath()
                // The chosen image is compressed into the external app cache directory with alpha
                // kept, and the upload starts only from the success callback.
                Luban.with(activity)
                        .load(imageUrl)
                        .setFocusAlpha(true)
                        .ignoreBy(10)//10kb以下不压缩
                        .setTargetDir(targetPath)
                        .setCompressListener(object : OnCompressListener {

                            override fun onStart() {
                                ToastManager.toast("图片开始压缩...")

                            }

                            override fun onSuccess(file: File?) {
                                // A null file is treated as a compression failure and shows the
                                // same error as onError.
                                if (file != null) {
                                    ToastManager.toastSucceed("图片压缩成功,正在上传...")
                                    viewModel?.uploadIcon(file)
                                } else {
                                    ToastManager.toastError("图片压缩失败,请更换图片")
                                }
                            }

                            override fun onError(e: Throwable?) {
                                ToastManager.toastError("图片压缩失败,请更换图片")
                            }
                        }).launch()
            }
        }

    }

}
