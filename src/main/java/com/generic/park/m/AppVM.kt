package com.generic.park.m

import com.generic.data.version.VersionBean
import com.generic.park.m.tag.TagBean

object AppVM {
    var adOpen: Boolean = false//是否开启广告
    fun isAdOpen() = adOpen

    var versionBean: VersionBean? = null//版本更新的模型

    var tags: List<TagBean>? = null//标签列表

    /**
     * Returns "" when tags are null or empty, index is past the end, or the name is null.
     */
    fun getTag(index: Int): String {
        tags.apply {
            if (this == null || this.isEmpty())
                return ""
            if (this.size > index)
                return this[index]?.name ?: ""
        }
        return ""
    }
}
