package com.generic.park.m

import com.generic.data.version.VersionBean
import com.generic.park.m.tag.TagBean

object AppVM {
    var adOpen: Boolean = false//是否开启广告
    fun isAdOpen() = adOpen

    var versionBean: VersionBean? = null//版本更新的模型

    var tags: List<TagBean>? = null//标签列表

    /**
     * Returns the name of the tag whose ID is id; "" when tags are null or empty, no tag has
     * that ID, or the name is null.
     */
    fun getTag(id: Long): String {
        tags.apply {
            if (this == null || this.isEmpty())
                return ""
            this.find { it.ID == id }?.let { return it.name ?: "" }
        }
        return ""
    }
}
