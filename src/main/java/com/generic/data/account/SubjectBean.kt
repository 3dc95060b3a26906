/*
 * Gson model that maps the JSON keys Create, ID, Tag, Title, User and UserId to nullable
 * properties, with the author nested as User; both classes are Serializable.
 */
package com.generic.data.account

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SubjectBean(
    @SerializedName("Create") var create: Long?,
    @SerializedName("ID") var iD: Long?,
    @SerializedName("Tag") var tags: String?,
    @SerializedName("Title") var title: String?,
    @SerializedName("User") var user: User?,
    @SerializedName("UserId") var userId: Int?
) : Serializable {
    /**
     * Holds the author fields of the nested User JSON object; any key absent from the JSON stays
     * null.
     */
    data class User(
        @SerializedName("Icon") var icon: String?,
        @SerializedName("Nickname") var nickname: String?,
        @SerializedName("Username") var username: String?
    ) : Serializable
}
