/*
 * Holds one reply read from JSON, tied to its comment by commentId, with its author nested as a
 * User.
 */
package com.generic.data.account

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReplyBean(
    @SerializedName("Create")
    var create: Long?,
    @SerializedName("ID")
    var iD: Long?,
    @SerializedName("Info")
    var info: String?,
    @SerializedName("CommentId")
    var commentId: Int?,
    @SerializedName("User")
    var user: User?,
    @SerializedName("UserId")
    var userId: Int?
) : Serializable {
    /**
     * This is Serializable so that Java serialization can write a ReplyBean with a non-null user.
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
