/*
 * A comment record that Gson fills from JSON. Each property is read from the capitalized key named
 * in its @SerializedName, and the nested User holds the poster's display data. Every field is
 * nullable, so a key missing from the JSON leaves null. Serializable lets a whole instance be
 * passed through Java serialization.
 */
package com.generic.park.m.topic

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CommentBean(
    @SerializedName("Create") var create:Long?,
    @SerializedName("ID") var iD:Long?,
    @SerializedName("Info") var info:String?,
    @SerializedName("Pic1") var pic1:String?,
    @SerializedName("Pic2") var pic2:String?,//图片
    @SerializedName("Pic3") var pic3:String?,//图片
    @SerializedName("SubjectId") var subjectId:Long?,//专题的ID
    @SerializedName("Count") var count:Int?,//回复的数量
    @SerializedName("LikeCount") var likeCount:Int?,//喜欢的数量
    @SerializedName("User") var user: User?,
    @SerializedName("UserId") var userId:Int?//用户的ID
): Serializable{
    /**
     * User must also be Serializable, because serializing a CommentBean writes its user field too.
     */
    data class User(
        @SerializedName("Icon") var icon:String?,//头像
        @SerializedName("Nickname") var nickname:String?,//昵称
        @SerializedName("Username") var username:String?//用户名
    ): Serializable
}
