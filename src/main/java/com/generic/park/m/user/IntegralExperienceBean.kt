package com.generic.park.m.user

import com.google.gson.annotations.SerializedName

/**
 * Points / experience record of a user.
 */
data class IntegralExperienceBean(
        @SerializedName("AddTime") var addTime: Long?,
        @SerializedName("Amount") var amount: Int?,
        @SerializedName("CreatedAt") var createdAt: String?,
        @SerializedName("ID") var iD: Int?,
        @SerializedName("Info") var info: String?,
        @SerializedName("Type") var type: Int?,
        @SerializedName("UpdatedAt") var updatedAt: String?,
        @SerializedName("UserId") var userId: Int?
)
