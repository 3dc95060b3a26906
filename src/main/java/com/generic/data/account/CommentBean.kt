/*
 * Holds one comment read from JSON, with its author nested as a User. Gson fills that User from
 * the "User" key.
 */
package com.generic.data.account

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CommentBean(
    @SerializedName("Create")
    var create: Long?,
    @SerializedName("ID")
    var iD: Long?,
    @SerializedName("Info")
    var info: String?,
    @SerializedName("Pic1")
    var pic1: String?,
    @SerializedName("Pic2")
    var pic2: String?,
    @SerializedName("Pic3")
    var pic3: String?,
    @SerializedName("SubjectId")
    var subjectId: Long?,
    @SerializedName("User")
    var user: User?,
    @SerializedName("UserId")
    var userId: Int?
) : Serializable {
    /**
     * This must also be Serializable, or Java serialization of a CommentBean with a non-null user
     * throws NotSerializableException.
     */
    data class User(
        @SerializedName("Icon")
        var icon: String?,
        @SerializedName("Nickname")
        var nickname: String?,
        @SerializedName("Username")
        var username: String?
    ) : Serializable
}
