package com.generic.data.account

import com.google.gson.annotations.SerializedName

//收藏列表
data class UserCollection(
    @SerializedName("AppList")
    var appList: MutableList<AppBean>? = null,
    @SerializedName("CommentList")
    var commentList: MutableList<CommentBean>? = null,
    @SerializedName("ReplyList")
    var replyList: MutableList<ReplyBean>? = null,
    @SerializedName("SubjectList")
    var subjectList: MutableList<SubjectBean>? = null
)
