package com.generic.park.m.account

import com.google.gson.annotations.SerializedName

/**
 * 授权账号的模型
 */
data class AccountInfo(
    @SerializedName("Auth")
    var auth: String?,
    @SerializedName("ChannelId")
    var channelId: String?,
    @SerializedName("ChannelName")
    var channelName: String?,
    @SerializedName("Coin")
    var coin: Int?,
    @SerializedName("Create")
    var create: Long?,
    @SerializedName("Delete")
    var delete: Long?,
    @SerializedName("Email")
    var email: String?,
    @SerializedName("Experience")
    var experience: Int?,
    @SerializedName("IDCard")
    var iDCard: String?,
    @SerializedName("Icon")
    var icon: String?,
    @SerializedName("Integral")
    var integral: Int?,
    @SerializedName("Ip")
    var ip: String?,
    @SerializedName("LastLogin")
    var lastLogin: Long?,
    @SerializedName("LevelName")
    var levelName: String?,
    @SerializedName("LevelNo")
    var levelNo: Int?,
    @SerializedName("LevelVip")
    var levelVip: Int?,
    @SerializedName("LevelVipName")
    var levelVipName: String?,
    @SerializedName("Mobile")
    var mobile: String?,
    @SerializedName("Nickname")
    var nickname: String?,//名称
    @SerializedName("Password")
    var password: String?,
    @SerializedName("RealName")
    var realName: String?,
    @SerializedName("Salt")
    var salt: String?,
    @SerializedName("Token")
    var token: String?,//用户识别码
    @SerializedName("Uid")
    var uid: Int?,
    @SerializedName("Update")
    var update: Long?,
    @SerializedName("Username")
    var username: String?
)
