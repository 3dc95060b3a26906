/*
 * Key strings for cached values, each beginning with kv_.
 */
package com.generic.constant

object CacheKeys {
	const val VERSION = "kv_version"

	const val TAG_NUM = "kv_tag_id_"

	const val TAGS = "kv_tags"

	const val CacheSubjectAddOk = "kv_subject_add"

	const val CacheReplyAddOk = "kv_reply_add"

	const val CacheCommentAddOk = "kv_comment_add"
}
