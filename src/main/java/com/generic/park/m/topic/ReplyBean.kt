/*
 * A reply record that Gson fills from JSON, linked to its parent comment through commentId. It has
 * no pictures, counts or subject id. Its nested User matches CommentBean.User field for field, but
 * it is a separate type, so the two cannot be assigned to each other.
 */
package com.generic.park.m.topic

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ReplyBean(
    @SerializedName("Create") var create:Long?,
    @SerializedName("ID") var iD:Long?,
    @SerializedName("Info") var info:String?,
    @SerializedName("CommentId") var commentId:Int?,//comment的ID
    @SerializedName("User") var user: User?,
    @SerializedName("UserId") var userId:Int?//用户的ID
): Serializable{
    data class User(
        @SerializedName("Icon")var icon:String?,//头像
        @SerializedName("Nickname") var nickname:String?,//昵称
        @SerializedName("Username") var username:String?//用户名
    ): Serializable
}
