package com.generic.data.version

data class VersionBean(
    /** 新版本号 */
    var versionName: String? = "",

    /** 新版本Code */
    var versionCode: Int? = 0,

    /**
     * 0可取消 小版本
     * 1不可取消 大版本
     * */
    var force: Int? = 0,

    /** 这里只有安卓 */
    var url: String? = ""
)
