/*
 * Drives the account settings screen. Each action method builds a request map from newMap(), tags
 * it with an "api" name and its fields, posts it through HttpManager, and reacts in the callback
 * with a toast. When a profile edit succeeds, the method asks AccountManager to refresh user info.
 * Account destruction and password change log the user off instead. The get* helpers are pure
 * string functions that mask email, mobile and identity values for display, or return a
 * placeholder when a value is missing or too short.
 */
package com.generic.park.vm

import com.blankj.utilcode.util.AppUtils
import com.generic.base.BVM
import com.generic.data.version.VersionBean
import com.generic.park.m.account.AccountManager
import com.generic.park.ui.a.ContainerA
import com.generic.park.ui.f.LoginF
import com.generic.park.utils.KV
import com.generic.park.utils.ToastManager
import com.generic.park.utils.net.HttpCallback
import com.generic.park.utils.net.HttpManager
import java.io.File

class SettingVM : BVM() {

    /**
     * On success only the local session is cleared through AccountManager.logOff(); this method
     * does not change the screen.
     */
    fun destroyUser() {
        val args = newMap()
        args["api"] = "apiUserDestroy"
        HttpManager.post(args, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk) {
                    ToastManager.toastSucceed("用户注销成功.")
                    AccountManager.logOff()
                } else {
                    ToastManager.toastError(msg)
                }
            }
        })
    }

    fun checkVersion() {
        val args = newMap()
        args["api"] = "apiVersion"
        HttpManager.post(args, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk && data.isNotEmpty()) {
                    // The raw JSON is cached under "VERSION" before parsing. SplashVM.versionCheck
                    // writes the same key, so either check leaves the latest server reply in
                    // storage.
                    KV.set("VERSION", data)
                    val versionModel = mGson.fromJson(data, VersionBean::class.java)
                    // The comparison uses the installed build's integer version code, not its
                    // version name.
                    val current = AppUtils.getAppVersionCode()
                    // A missing versionCode counts as 0, so it never triggers the update prompt.
                    if ((versionModel.versionCode ?: 0) > current) {
                        ToastManager.toastWarning("发现更新版本,请前往各大应用商店升级.")
                    } else {
                        ToastManager.toast("当前已是最新版本.")
                    }
                } else {
                    // A failed request or empty data shows the request's message.
                    ToastManager.toastError(msg)
                }
            }
        })
    }

    fun uploadIcon(file: File) {
        val args = newMap()
        args["api"] = "apiUserIcon"
        // The file is sent with the args in the same post call. On success freshUserInfo() is
        // called, as in the other profile edits.
        HttpManager.post(args, file, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk) {
                    ToastManager.toastSucceed("图像更换成功.")
                    AccountManager.freshUserInfo()
                } else {
                    ToastManager.toastError(msg)
                }
            }
        })
    }

    fun setPassword(passwordOld: String, password: String) {
        val args = newMap()
        args["api"] = "apiUserPassword"
        args["new_password"] = password
        args["old_password"] = passwordOld
        HttpManager.post(args, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk) {
                    // The session is cleared first, then the user is told and the login screen is
                    // opened through ContainerA, so the new login starts without the old session.
                    AccountManager.logOff()
                    ToastManager.toastSucceed("密码修改成功.请重新登录.")
                    ContainerA.launch(LoginF())
                } else {
                    ToastManager.toastError(msg)
                }
            }
        })
    }

    fun setMobile(mobile: String) {
        val args = newMap()
        args["api"] = "apiUserMobile"
        args["mobile"] = mobile
        HttpManager.post(args, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk) {
                    ToastManager.toastSucceed("手机号绑定成功.")
                    AccountManager.freshUserInfo()
                } else {
                    ToastManager.toastError(msg)
                }
            }
        })
    }

    fun setEmail(email: String) {
        val args = newMap()
        args["api"] = "apiUserEmail"
        args["email"] = email
        HttpManager.post(args, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk) {
                    ToastManager.toastSucceed("邮箱绑定成功.")
                    AccountManager.freshUserInfo()
                } else {
                    ToastManager.toastError(msg)
                }
            }
        })
    }

    fun setNickname(nickname: String) {
        val args = newMap()
        args["api"] = "apiUserNick"
        args["nickname"] = nickname
        HttpManager.post(args, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk) {
                    ToastManager.toastSucceed("已成功设置新昵称.")
                    AccountManager.freshUserInfo()
                } else {
                    ToastManager.toastError(msg)
                }
            }
        })
    }

    fun setReal(name: String, idCard: String) {
        val args = newMap()
        args["api"] = "apiUserReal"
        args["name"] = name
        args["id_card"] = idCard
        HttpManager.post(args, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk) {
                    ToastManager.toastSucceed("实名认证成功.")
                    AccountManager.freshUserInfo()
                } else {
                    ToastManager.toastError(msg)
                }
            }
        })
    }

    // Masked display helpers
    fun getEmail(email: String): String {
        var emailStr = email

        // An empty email becomes the unbound placeholder instead of a masked string.
        if (emailStr.isEmpty()) {
            emailStr = "未绑定"
        } else {
            val split = emailStr.split("@")
            if (split.size == 2) {
                emailStr = split[0].substring(0, 1)
                for (i in 0 until split[0].length - 1) {
                    emailStr += "*"
                }
                emailStr += "@"
                emailStr += split[1]
            }
        }

        return emailStr
    }

    fun getMobile(mobile: String): String {
        // Anything shorter than 11 characters is shown as unbound. Otherwise the first three and
        // last two characters stay, so "13812345678" gives "138******78", with six stars whatever
        // the length.
        if (mobile.isEmpty() || mobile.length < 11)
            return "未绑定"

        return "${mobile.subSequence(0, 3)}******${mobile.subSequence(mobile.length - 2, mobile.length)}"
    }

    fun getReal(name: String, idCard: String): String {
        // The name must have at least two characters and the ID at least eight; otherwise the
        // not-verified placeholder is returned.
        if (name.isEmpty() || name.length < 2 || idCard.isEmpty() || idCard.length < 8)
            return "未认证"

        // The name keeps its first character and stars the rest, so a two-character name gets one
        // star. The ID keeps its first two and last four characters with six stars between, so
        // "12345678" gives "12******5678".
        var code = "" + name.substring(0, 1)
        for (i in 0 until name.length - 1) {
            code += "*"
        }
        return "$code ${idCard.subSequence(0, 2)}******${idCard.subSequence(idCard.length - 4, idCard.length)}"
    }

    fun getNickName(nickName: String): String {
        // An empty nickname is replaced by the not-set placeholder; any other value is returned as
        // is.
        return nickName.ifEmpty { "未设置" }
    }

}
