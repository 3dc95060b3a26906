/*
 * Holds one topic-list entry as Gson reads it: each property maps to a capitalized JSON key
 * through @SerializedName, and every property is nullable so keys missing from the response leave
 * null; Serializable allows Java serialization.
 */
package com.generic.park.m.topic

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 描述: 主题列表的数据bean
 */
data class SubjectBean(
        @SerializedName("Create") var create: Long?,
        @SerializedName("ID") var iD: Long?,
        @SerializedName("Tag") var tags: String?,
        @SerializedName("Title") var title: String?,
        @SerializedName("User") var user: User?,
        @SerializedName("Count") var count: Int?,
        @SerializedName("LikeCount") var likeCount: Int?,
        @SerializedName("UserId") var userId: Int?
) : Serializable {
    /**
     * Nested author record, also Serializable, because serializing a SubjectBean writes its user
     * field too.
     */
    data class User(
            @SerializedName("Icon") var icon: String?,
            @SerializedName("Nickname") var nickname: String?,
            @SerializedName("Username") var username: String?
    ) : Serializable
}
