/*
 * Holds string key names for key-value entries; most values carry a kv_ prefix, while the privacy,
 * version and server-line keys equal their constant names.
 */
package com.generic.park.const_

object KVC{
    const val IS_USER_CONFIRM_PRIVACY_POLICY = "IS_USER_CONFIRM_PRIVACY_POLICY"//用户是否已确认同意隐私协议
    const val VERSION = "VERSION"
    const val TAGS = "kv_tags"
    const val TAG_NUM = "kv_tag_id_"
    const val SERVER_LINE = "SERVER_LINE"
    const val CacheSubjectAddOk = "kv_subject_add"
    const val CacheCommentAddOk = "kv_comment_add"
    const val CacheReplyAddOk = "kv_reply_add"
}
