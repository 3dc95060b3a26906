/*
 * Settings screen that wires each row of the bound layout to an account or app action: log off,
 * account deletion, feedback, server-line rotation, cache clearing, version check and profile
 * editing. Every profile edit except the avatar goes through one reusable dialog, and an api key
 * string chooses its title, hints, visible fields, input types and validation before valid input
 * is passed to a SettingVM setter. An avatar change runs from a choice dialog through a permission
 * check to ImageSelector, which is started with REQUEST_CODE. The result comes back in
 * onActivityResult and is compressed with Luban before vm.uploadIcon. onResume re-subscribes to
 * AccountManager.info so the profile labels and logged-in-only rows follow the current account.
 */
package com.generic.park.ui.f

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CacheDiskUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SizeUtils
import com.generic.base.App
import com.generic.base.BF
import com.generic.image.utils.ImageSelector
import com.generic.park.R
import com.generic.park.databinding.UserSettingFBinding
import com.generic.park.m.account.AccountManager
import com.generic.park.utils.KV
import com.generic.park.utils.ToastManager
import com.generic.park.vm.SettingVM
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import java.io.File

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class SettingF : BF<UserSettingFBinding, SettingVM>() {
    /**
     * Current server line, kept in 1..5; bindUI loads it from KV key "SERVER_LINE" with default 1,
     * and every tap writes it back.
     */
    var mServerLine = 1
    override fun bindVB(inflater: LayoutInflater): UserSettingFBinding {
        return UserSettingFBinding.inflate(layoutInflater)
    }

    override fun bindVM(): SettingVM {
        // Builds SettingVM through the application-wide AndroidViewModelFactory, whose create()
        // constructs a new instance on each call; App.getInstance() must be non-null or the !!
        // throws.
        return ViewModelProvider.AndroidViewModelFactory.getInstance(App.getInstance()!!)
            .create<SettingVM>(SettingVM::class.java)

    }
    override fun bindData() {

    }

     /**
      * Sets every listener and the labels that are computed once here; the cache label reflects
      * the cache size at bind time.
      */
     override fun bindUI() {
        vb.header.iBtnBack.setOnClickListener{activity?.finish()}
        vb.header.tvTitle.text = "设置"
        vb.tvLogOff.setOnClickListener { AccountManager.logOff() }
        vb.tvDestroyUser.setOnClickListener { vm.destroyUser() }
        vb.tvFeedback.setOnClickListener { start(FeedbackF()) }

        //切换线路
        mServerLine = KV.getI("SERVER_LINE", 1)
        vb.tvChangeServer.setOnClickListener {
            mServerLine += 1
            if (mServerLine >= 6) mServerLine = 1
            KV.set("SERVER_LINE", mServerLine)
            vb.tvChangeServer.text = "切换网络线路 (当前线路$mServerLine)"
            ToastManager.toast("线路已切换到线路$mServerLine")
        }

        // 清除本地缓存
        vb.tvCacheClear.text = "清理缓存 (${getCacheSize()})"
        // The label is set straight to "0 Byte" rather than re-reading getCacheSize, matching the
        // format that method gives for sizes under 1024.
        vb.tvCacheClear.setOnClickListener {
            CacheDiskUtils.getInstance().clear()
            ToastManager.toast("缓存清理完成.")
            vb.tvCacheClear.text = "清理缓存 (0 Byte)"
        }

        // 版本检查
        vb.tvCheckVersion.text = "检查更新 (当前:${AppUtils.getAppVersionName()}) (已是最新版本)"
        // The label above is fixed text set at bind time; this listener only delegates to
        // vm.checkVersion and does not rewrite it.
        vb.tvCheckVersion.setOnClickListener { vm.checkVersion() }

        // 编辑用户信息.
        vb.tvEditEmail.setOnClickListener { showEditDialog("email") }
        // Each key must match a literal in showEditDialog; any other key gets the title "未知", and
        // commit then does nothing because the when there has no else branch.
        vb.tvEditNick.setOnClickListener { showEditDialog("nickname") }
        vb.tvEditReal.setOnClickListener { showEditDialog("real") }
        vb.tvEditMobile.setOnClickListener { showEditDialog("mobile") }
        // The avatar dialog opens only when AccountManager.checkLogin() returns true; otherwise
        // the tap does nothing here.
        vb.tvEditIcon.setOnClickListener {
            if (AccountManager.checkLogin()) {
                activity?.let { act ->
                    val choiceDialog = AlertDialog.Builder(act)
                        .setTitle("选择图片")
                        .setItems(arrayOf("拍照", "图库", "取消")) { dialog, index ->
                            when (index) {
                                // Index 2 ("取消") matches no branch, so it only dismisses.
                                0 -> takePhoto()
                                1 -> choosePhoto()
                            }
                            dialog.dismiss()
                        }.setCancelable(false).create()

                    choiceDialog.show()
                    // The dialog can't be cancelled by the back button or an outside touch, so the
                    // user must pick one of the three items.
                    choiceDialog.setCanceledOnTouchOutside(false)
                }
            }
        }
        vb.tvEditPassword.setOnClickListener { showEditDialog("password") }
    }

    /**
     * 显示修改对话框.
     */
    private fun showEditDialog(api: String) {
        // Does nothing if the fragment is not attached to an activity.
        activity?.let { act ->
            val dlg = AlertDialog.Builder(act).setView(R.layout.dlg_settings_user_edit).create()
            dlg.setCanceledOnTouchOutside(false)
            dlg.setCancelable(false)
            // show() comes before the findViewById calls because the layout given to setView is
            // only installed when the dialog is shown; before that the lookups return null.
            dlg.show()

            val w = dlg.window
            // The width is fixed at 320dp, and the height wraps the content.
            w?.setLayout(SizeUtils.dp2px(320f), ViewGroup.LayoutParams.WRAP_CONTENT)

            // 自定义对话框控件.
            val et1 = dlg.findViewById<TextInputEditText>(R.id.et1)
            val et2 = dlg.findViewById<TextInputEditText>(R.id.et2)
            val et3 = dlg.findViewById<TextInputEditText>(R.id.et3)
            val title = dlg.findViewById<TextView>(R.id.dlgTitle)
            val commit = dlg.findViewById<TextView>(R.id.tvCommit)
            val cancel = dlg.findViewById<TextView>(R.id.tvCancel)
            // til1 is made visible only for the keys that read s2 (real, password), and til2 only
            // for password, which reads s3.
            val til1 = dlg.findViewById<TextInputLayout>(R.id.til1)
            val til2 = dlg.findViewById<TextInputLayout>(R.id.til2)

            // 提交: 校验输入后调用对应接口.
            commit?.setOnClickListener {
                // Null views or text become "", which then fails every validation branch below and
                // shows its error.
                val s1 = et1?.text?.trim()?.toString() ?: ""
                val s2 = et2?.text?.trim()?.toString() ?: ""
                val s3 = et3?.text?.trim()?.toString() ?: ""

                // The dialog is dismissed only on valid input; each failed check sets an error on
                // one field and leaves the dialog open.
                when (api) {
                    "mobile" -> {
                        // Length is checked before the regex, and both failures show the same
                        // error; for example, a 10-digit entry fails at the length check.
                        if (s1.length == 11) {
                            if (RegexUtils.isMobileSimple(s1)) {
                                vm.setMobile(s1)
                                dlg.dismiss()
                            } else et1?.error = "请输入正确的11位手机号码(中国大陆)"
                        } else {
                            et1?.error = "请输入正确的11位手机号码(中国大陆)"
                        }
                    }

                    "real" -> {
                        // The name must be at least 2 characters after trimming and is checked
                        // first, so an ID-card error only appears once the name passes.
                        if (s1.length > 1) {
                            if (RegexUtils.isIDCard18(s2)) {
                                vm.setReal(s1, s2)
                                dlg.dismiss()
                            } else et2?.error = "请输入正确身份证号码"
                        } else {
                            et1?.error = "请输入真实姓名"
                        }
                    }

                    "nickname" -> {
                        // Accepts 1..10 characters; Kotlin length counts UTF-16 units, so an emoji
                        // outside the basic plane counts as 2.
                        if (s1.isNotEmpty() && s1.length < 11) {
                            vm.setNickname(s1)
                            dlg.dismiss()
                        } else {
                            et1?.error = "请输入昵称(1-10个字符)"
                        }
                    }

                    "email" -> {
                        if (RegexUtils.isEmail(s1)) {
                            vm.setEmail(s1)
                            dlg.dismiss()
                        } else {
                            et1?.error = "请输入正确的邮箱地址"
                        }
                    }

                    "password" -> {
                        // Fields are checked in order (current, new, repeat), each needing 6..18
                        // characters inclusive; only the first failing field gets an error, and
                        // equality of new and repeat is tested last.
                        if (s1.length < 6 || s1.length > 18) {
                            et1?.error = "密码需要6-18位"
                        } else {
                            if (s2.length < 6 || s2.length > 18) {
                                et2?.error = "密码需要6-18位"
                            } else {
                                if (s3.length < 6 || s3.length > 18) {
                                    et3?.error = "密码需要6-18位"
                                } else {
                                    if (s2 == s3) {
                                        // setPassword receives the current password and the new
                                        // one; the repeat is only used for the equality check.
                                        vm.setPassword(s1, s2)
                                        dlg.dismiss()
                                    } else {
                                        et3?.error = "两次输入的新密码不相同."
                                    }
                                }
                            }
                        }
                    }
                }
            }
            cancel?.setOnClickListener { dlg.dismiss() }

            // 根据不同的api设置不同的值.
            title?.text = when (api) {
                "mobile" -> "绑定手机号"
                "real" -> "实名认证"
                "nickname" -> "设置昵称"
                "email" -> "绑定邮箱"
                "password" -> "修改密码"
                else -> "未知"
            }

            // Hints and visibility are set after the listeners but before any user input, so the
            // commit handler always sees the configured layout.
            et1?.hint = when (api) {
                "mobile" -> "请输入您要绑定的手机号(仅支持中国大陆)"
                "real" -> "请输入您的真实姓名(仅支持中国大陆)"
                "nickname" -> "请输入您的新昵称(1-10位,支持emoji表情)"
                "email" -> "请输入绑定的邮箱"
                "password" -> "请输入当前密码"
                else -> "未知"
            }

            // Keys other than real and password get the placeholder text here, and til1 stays
            // hidden for them.
            et2?.hint = when (api) {
                "real" -> "请输入您的身份证号(仅支持中国大陆)"
                "password" -> "请输入6-18位新密码"
                else -> "未知"
            }

            til1?.visibility =
                if (api == "real" || api == "password") View.VISIBLE else View.GONE

            et3?.hint = if (api == "password") "请再次输入新密码" else "未知"

            til2?.visibility = if (api == "password") View.VISIBLE else View.GONE

            // Only these three keys change the input type; nickname and real keep whatever the
            // layout declares.
            when (api) {
                "mobile" -> et1?.inputType = InputType.TYPE_CLASS_PHONE
                "email" -> et1?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                "password" -> {
                    // All three password fields accept only the characters listed in
                    // R.string.digits; the raw input type leaves that key listener in place.
                    et1?.keyListener = DigitsKeyListener.getInstance(getString(R.string.digits))
                    et2?.keyListener = DigitsKeyListener.getInstance(getString(R.string.digits))
                    et3?.keyListener = DigitsKeyListener.getInstance(getString(R.string.digits))
                    // The same visible-password text variation is applied to all three password
                    // fields after their key listeners.
                    et1?.setRawInputType(
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                    et2?.setRawInputType(
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                    et3?.setRawInputType(
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                }
            }
        }
    }

    /**
     * One request code is used for both the gallery and the camera launches, so onActivityResult
     * treats both results alike and sends either to the upload path.
     */
    private val REQUEST_CODE = 0b100110011001

    /**
     * Checks only external-storage write permission; when it is missing, an explanatory dialog
     * appears first, and the system request is made only if the user agrees.
     */
    fun choosePhoto() {
        if (ActivityCompat.checkSelfPermission(
                App.getInstance()!!,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // 没有授权,主动申请.
            activity?.let { act ->
                showPermissionDialog(act, "选择图片需要获取 \"外部存储\" 权限.")
            }
        } else {
            // 已经授权,选择图片.
            doChoosePhoto()
        }
    }

    /**
     * Passing this fragment to start() routes the result to this fragment's onActivityResult with
     * REQUEST_CODE.
     */
    private fun doChoosePhoto() {
        ImageSelector.builder()
            .useCamera(false) // 设置是否使用拍照
            .setCrop(true)     // 设置是否使用图片剪切功能。
            .setCropRatio(1f)  // 图片剪切的宽高比
            .setSingle(true)  //设置是否单选
            .canPreview(true) //是否可以预览图片
            .start(this, REQUEST_CODE) // 打开相册
    }

    /**
     * Both storage and camera must already be granted; if either is missing, the explanatory
     * dialog appears instead.
     */
    fun takePhoto() {
        if ((ActivityCompat.checkSelfPermission(
                App.getInstance()!!,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED) ||
            (ActivityCompat.checkSelfPermission(
                App.getInstance()!!,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED)
        ) {
            // 没有授权,主动申请.
            activity?.let { act ->
                showPermissionTakePhotoDialog(act, "选择图片需要获取 \"相机\"与\"外部存储\" 权限.")
            }
        } else {
            // 已经授权,拍照.
            doTakePhoto()
        }
    }

    private fun doTakePhoto() {
        ImageSelector.builder()
            .setCrop(true)     //设置是否使用图片剪切功能。
            .setCropRatio(1f)  //图片剪切的宽高比
            .onlyTakePhoto(true) //仅仅拍照，不打开相册
            .start(this, REQUEST_CODE) //打开拍照
    }

    /**
     * Both buttons dismiss first; the positive button then starts the storage request that leads
     * to doChoosePhoto.
     */
    private fun showPermissionDialog(act: FragmentActivity, msg: String) {
        val dialog = AlertDialog.Builder(act).setTitle("权限申请").setMessage(msg)
            .setNegativeButton("我不授权") { dlg, _ ->
                dlg.dismiss()
                ToastManager.toastWarning("您已取消图片选择任务.")
            }.setPositiveButton("我要授权") { dlg, _ ->
                dlg.dismiss()
                requestStorePermission()
            }.create()
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Same as showPermissionDialog except that the positive button requests camera plus storage
     * and leads to doTakePhoto.
     */
    private fun showPermissionTakePhotoDialog(act: FragmentActivity, msg: String) {
        val dialog = AlertDialog.Builder(act).setTitle("权限申请").setMessage(msg)
            .setNegativeButton("我不授权") { dlg, _ ->
                dlg.dismiss()
                ToastManager.toastWarning("您已取消图片选择任务.")
            }.setPositiveButton("我要授权") { dlg, _ ->
                dlg.dismiss()
                requestCameraPermission()
            }.create()
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * When the rationale callback fires, again(true) re-requests the permission at once; a grant
     * goes straight to doChoosePhoto.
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
            }).rationale { _, shouldRequest -> shouldRequest.again(true) }.request()
    }

    /**
     * Requests the camera and storage groups together, and onGranted proceeds to doTakePhoto.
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
            }).rationale { _, shouldRequest -> shouldRequest.again(true) }.request()
    }

    /**
     * Uses integer division, so values truncate: 1536 bytes gives "1 KB", and 5,000,000 bytes
     * gives 4882 KB, then "4 MB"; MB is the largest unit, so larger caches still show in MB.
     */
    private fun getCacheSize(): String {
        var temp: Long = CacheDiskUtils.getInstance().cacheSize
        return if (temp < 1024) {
            "$temp Byte"
        } else {
            temp /= 1024
            if (temp < 1024) {
                "$temp KB"
            } else {
                temp /= 1024
                "$temp MB"
            }
        }
    }

    /**
     * Removing old observers first keeps repeated resumes from stacking observers; the new one
     * gets the current value on activation, so the labels refresh on each resume.
     */
    override fun onResume() {
        super.onResume()
        // 当用户信息发生变动时,界面要跟着改变.
        AccountManager.info.removeObservers(this)
        AccountManager.info.observe(this, Observer { info ->
            vb.tv3.visibility = if (info != null) View.VISIBLE else View.GONE
            vb.tvLogOff.visibility = if (info != null) View.VISIBLE else View.GONE
            vb.tvDestroyUser.visibility = if (info != null) View.VISIBLE else View.GONE

            // Each label shows the value formatted by the matching vm getter; a null field is
            // passed as an empty string.
            if (info != null) {
                // 昵称
                vb.tvEditNick.text = "编辑昵称 (${vm.getNickName(info?.nickname ?: "")})"
                // 绑定邮箱
                vb.tvEditEmail.text = "绑定邮箱 (${vm.getEmail(info?.email ?: "")})"
                // 实名认证
                vb.tvEditReal.text = "实名认证 (${vm.getReal(info?.realName ?: "", info?.iDCard ?: "")})"
                // 绑定手机号
                vb.tvEditMobile.text = "绑定手机号 (${vm.getMobile(info?.mobile ?: "")})"
            } else {
                // 未登录,显示如下内容.
                vb.tvEditNick.text = "编辑昵称"
                vb.tvEditEmail.text = "绑定邮箱"
                vb.tvEditReal.text = "实名认证"
                vb.tvEditMobile.text = "绑定手机号"
            }
        })
    }

    /**
     * A null result intent becomes an empty list, which doUploadUserIcon ignores.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE) {
            //获取选择器返回的数据
            val images = data?.getStringArrayListExtra(ImageSelector.SELECT_RESULT)?:arrayListOf<String>()
            val isCameraImage = data?.getBooleanExtra(ImageSelector.IS_CAMERA_IMAGE, false)?:false
            doUploadUserIcon(images)
        }
    }

    private fun doUploadUserIcon(images: ArrayList<String>?) {
        // Elvis binds tighter than the comparison, so a null or empty list skips the upload
        // entirely; only the first path is used.
        if (images?.size ?: 0 > 0) {
            val p = images?.get(0) ?: ""
            val cacheDir = PathUtils.getExternalAppCachePath()
            // Files under 10 KB are not compressed, and output goes to the external app cache
            // directory.
            Luban.with(activity)
                .load(p)
                .ignoreBy(10) //小于10K不压缩
                .setFocusAlpha(true) //保持PNG格式的透明通道
                .setTargetDir(cacheDir) //缓存目录
                .setCompressListener(object : OnCompressListener {
                    override fun onStart() {
                        ToastManager.toast("图片开始压缩...")
                    }

                    // Only a non-null compressed file is uploaded; a null file and onError both
                    // show the same failure toast.
                    override fun onSuccess(file: File?) {
                        if (file != null) {
                            ToastManager.toastSucceed("图片压缩成功,正在上传...")
                            vm.uploadIcon(file)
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
