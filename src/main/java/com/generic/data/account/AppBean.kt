/*
 * Holds one app entry read from JSON. Gson fills each property from the capitalized key in its
 * @SerializedName, and implementing Serializable lets Java serialization write the whole object.
 */
package com.generic.data.account

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is nullable, so a key missing from the JSON leaves null instead of failing.
 * equals and hashCode compare all eighteen constructor properties.
 */
data class AppBean(
    @SerializedName("AppId")
    var appId: Int?,
    @SerializedName("Des")
    var des: String?,
    @SerializedName("Icon")
    var icon: String?,
    @SerializedName("Name")
    var name: String?,
    @SerializedName("ID")
    var iD: Int?,
    @SerializedName("IsApp")
    var isApp: Int?,
    @SerializedName("Jump")
    var jump: String?,
    @SerializedName("P1")
    var p1: String?,
    @SerializedName("P2")
    var p2: String?,
    @SerializedName("P3")
    var p3: String?,
    @SerializedName("P4")
    var p4: String?,
    @SerializedName("P5")
    var p5: String?,
    @SerializedName("PackageName")
    var packageName: String?,
    @SerializedName("Params")
    var params: String?,
    @SerializedName("SimpleDes")
    var simpleDes: String?,
    @SerializedName("StoreId")
    var storeId: Int?,
    @SerializedName("VersionCode")
    var versionCode: Int?,
    @SerializedName("VersionName")
    var versionName: String?
) : Serializable
