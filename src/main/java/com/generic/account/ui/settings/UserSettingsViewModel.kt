/*
 * Handles the account settings screen: each action builds a request map whose "api" entry names
 * the server operation, then sends it through HttpManager (or OkHttpProxy for the icon upload).
 * Each response callback shows a success toast or the server's error message. Successful profile
 * edits refresh the cached user info through AccountManager, while account deletion and password
 * changes log the user off. The get* helpers turn stored profile values into masked display text,
 * with a placeholder label when a value is missing.
 */
package com.generic.account.ui.settings

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.generic.base.BaseModel
import com.generic.base.BaseViewModel
import com.generic.callback.HttpCallback
import com.generic.data.version.VersionBean
import com.generic.manager.AccountManager
import com.generic.manager.HttpManager
import com.generic.manager.KeyValueManager
import com.generic.manager.ToastManager
import com.generic.network.OkHttpProxy
import java.io.File

class UserSettingsViewModel (app: Application)
    : BaseViewModel<BaseModel>(app) {

    /**
     * A successful response shows the success toast before the local session is cleared through
     * AccountManager.logOff; a failure leaves the session untouched.
     */
    fun destroyUser() {
        val body = newMap().also {
            it["api"] = "apiUserDestroy"
        }
        HttpManager.post(body, object : HttpCallback {
            override fun onResult(isOk : Boolean, msg : String, data : String) {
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
        val body = newMap().also {
            it["api"] = "apiVersion"
        }
        HttpManager.post(body, object : HttpCallback {
            override fun onResult(isOk : Boolean, msg : String, data : String) {
                // A successful reply with empty data is handled as a failure, so the error toast
                // shows msg.
                if (isOk && data.isNotEmpty()) {
                    // The raw JSON is stored under "kv_version" before it is parsed and compared,
                    // so it is kept whether or not an update is found.
                    KeyValueManager.setString("kv_version", data)
                    val ver = mGson.fromJson<VersionBean>(data, VersionBean::class.java)
                    // A missing versionCode counts as 0. For example, a server code of 12 against
                    // an installed code of 10 shows the update warning, while an equal code shows
                    // the up-to-date toast.
                    if ((ver.versionCode ?: 0) > AppUtils.getAppVersionCode()) {
                        ToastManager.toastWarning("发现更新版本,请前往各大应用商店升级.")
                    } else ToastManager.toast("当前已是最新版本.")
                } else {
                    ToastManager.toastError(msg)
                }
            }
        })
    }

    fun uploadIcon(file: File) {
        val body = newMap().also {
            it["api"] = "apiUserIcon"
        }
        // Unlike the other requests, this one goes through OkHttpProxy so the image file can be
        // sent along with the map.
        OkHttpProxy.post(body, file, object : HttpCallback {
            override fun onResult(isOk : Boolean, msg : String, data : String) {
                if (isOk) {
                    ToastManager.toastSucceed("图像更换成功.")
                    AccountManager.freshUserInfo()
                } else {
                    ToastManager.toastError(msg)
                }
            }
        })
    }

    fun setPassword(oldPassword : String, newPassword : String) {
        val body = newMap().also {
            it["api"] = "apiUserPassword"
            it["new_password"] = newPassword
            it["old_password"] = oldPassword
        }
        HttpManager.post(body, object : HttpCallback {
            override fun onResult(isOk : Boolean, msg : String, data : String) {
                if (isOk) {
                    // The session is cleared before routing to /account/home, so the user has to
                    // sign in again with the new password.
                    AccountManager.logOff()
                    ToastManager.toastSucceed("密码修改成功.请重新登录.")
                    ARouter.getInstance().build("/account/home")
                        .navigation()
                } else {
                    ToastManager.toastError(msg)
                }
            }
        })
    }

    fun setMobile(mobile : String) {
        val body = newMap().also {
            it["api"] = "apiUserMobile"
            it["mobile"] = mobile
        }
        HttpManager.post(body, object : HttpCallback {
            override fun onResult(isOk : Boolean, msg : String, data : String) {
                if (isOk) {
                    ToastManager.toastSucceed("手机号绑定成功.")
                    // Refreshing user info after success lets screens that read AccountManager
                    // pick up the new number.
                    AccountManager.freshUserInfo()
                } else {
                    ToastManager.toastError(msg)
                }
            }
        })
    }

    fun setEmail(email : String) {
        val body = newMap().also {
            it["api"] = "apiUserEmail"
            it["email"] = email
        }
        HttpManager.post(body, object : HttpCallback {
            override fun onResult(isOk : Boolean, msg : String, data : String) {
                if (isOk) {
                    ToastManager.toastSucceed("邮箱绑定成功.")
                    AccountManager.freshUserInfo()
                } else {
                    ToastManager.toastError(msg)
                }
            }
        })
    }

    fun setNickname(nickname : String) {
        val body = newMap().also {
            it["api"] = "apiUserNick"
            it["nickname"] = nickname
        }
        HttpManager.post(body, object : HttpCallback {
            override fun onResult(isOk : Boolean, msg : String, data : String) {
                if (isOk) {
                    ToastManager.toastSucceed("已成功设置新昵称.")
                    AccountManager.freshUserInfo()
                } else {
                    ToastManager.toastError(msg)
                }
            }
        })
    }

    /**
     * Both name and idCard are sent in a single request, and the user info is refreshed only when
     * the server accepts both.
     */
    fun setReal(name : String, idCard : String) {
        val body = newMap().also {
            it["api"] = "apiUserReal"
            it["name"] = name
            it["id_card"] = idCard
        }
        HttpManager.post(body, object : HttpCallback {
            override fun onResult(isOk : Boolean, msg : String, data : String) {
                if (isOk) {
                    ToastManager.toastSucceed("实名认证成功.")
                    AccountManager.freshUserInfo()
                } else {
                    ToastManager.toastError(msg)
                }
            }
        })
    }

    fun getEmail(email : String) : String {
        if (email.isNotEmpty()) {
            email.split("@").also {
                if (it.count() == 2) {
                    var masked = "" + it[0][0]
                    for (i in 0 until (it[0].length - 1)) {
                        masked += "*"
                    }
                    return "$masked@${it[1]}"
                }
            }
            // Input without exactly one "@" is returned unmasked.
            return email
        } else {
            return "未绑定"
        }
    }

    fun getMobile(mobile : String) : String {
        // Keeps the first three and last two characters with six fixed stars, so "13812345678"
        // becomes "138******78". Input shorter than 11 characters gets the placeholder.
        return if (mobile.isNotEmpty() && mobile.length >= 11) {
            "${mobile.subSequence(0, 3)}******${mobile.subSequence(mobile.length - 2, mobile.length)}"
        } else {
            "未绑定"
        }
    }

    fun getReal(name : String, idCard : String) : String {
        // Stars all but the first character of the name and shows the first two and last four ID
        // characters around six fixed stars. For example, "abc" with "110101199001011234" gives
        // "a** 11******1234". Either value being too short gives the placeholder.
        return if (name.isNotEmpty() && name.length >= 2 && idCard.isNotEmpty() && idCard.length >= 8) {
            "${name[0]}${"*".repeat(name.length - 1)} ${idCard.subSequence(0, 2)}******${idCard.subSequence(idCard.length - 4, idCard.length)}"
        } else {
            "未认证"
        }
    }

    fun getNickName(nickname : String) : String {
        // Only an empty nickname is replaced with the placeholder; any other value is returned
        // unchanged.
        return if (nickname.isEmpty()) {
            "未设置"
        } else nickname
    }
}
