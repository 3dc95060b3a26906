/*
 * String keys naming server API operations. Each value is the constant's name with a lowercase
 * first letter, except the two reply-list keys and the two reply-add keys.
 */
package com.generic.constant

object ConstApi {
	const val ApiVersion = "apiVersion"
	const val ApiIndexPage = "apiIndexPage"
	const val ApiIndexBanner = "apiIndexBanner"
	const val ApiFeedback = "apiFeedback"
	const val ApiSearch = "apiSearch"
	const val ApiSplash = "apiSplash"
	const val ApiMessage = "apiMessage"
	const val ApiGameList = "apiGameList"

	/**
	 * App comments and subject comments offer the same six operations: list, add, like, unlike,
	 * reply list and reply add.
	 */
	const val ApiAppCommentList = "apiAppCommentList"
	const val ApiAppCommentAdd = "apiAppCommentAdd"
	const val ApiAppCommentLike = "apiAppCommentLike"
	const val ApiAppCommentUnLike = "apiAppCommentUnLike"
	/**
	 * The value reads apiAppCommentReplyList, not apiAppReplyList, so search by value as well as
	 * by constant name.
	 */
	const val ApiAppReplyList = "apiAppCommentReplyList"
	const val ApiAppReplyAdd = "apiAppCommentReplyAdd"

	const val ApiSubjectCommentList = "apiSubjectCommentList"
	const val ApiSubjectCommentAdd = "apiSubjectCommentAdd"
	const val ApiSubjectCommentLike = "apiSubjectCommentLike"
	const val ApiSubjectCommentUnLike = "apiSubjectCommentUnLike"
	/**
	 * Like the app reply keys, these values contain Comment, which the constant names leave out.
	 */
	const val ApiSubjectReplyList = "apiSubjectCommentReplyList"
	const val ApiSubjectReplyAdd = "apiSubjectCommentReplyAdd"

	const val ApiUserSignIn = "apiUserSignIn"
	const val ApiUserSignInAuth = "apiUserSignInAuth"
	const val ApiUserSignUp = "apiUserSignUp"
	const val ApiUserIcon = "apiUserIcon"
	const val ApiUserInfo = "apiUserInfo"
	const val ApiUserNick = "apiUserNick"
	const val ApiUserEmail = "apiUserEmail"
	const val ApiUserMobile = "apiUserMobile"
	const val ApiUserReal = "apiUserReal"
	const val ApiUserPassword = "apiUserPassword"
	const val ApiUserDestroy = "apiUserDestroy"

	/**
	 * Subscribe and unsubscribe come as separate key pairs for users, apps and subjects.
	 */
	const val ApiUserCollectionList = "apiUserCollectionList"
	const val ApiUserSubscribe = "apiUserSubscribe"
	const val ApiUserUnSubscribe = "apiUserUnSubscribe"

	const val ApiUserIntegralList = "apiUserIntegralList"
	const val ApiUserExperienceList = "apiUserExperienceList"

	const val ApiSubjectAdd = "apiSubjectAdd"
	const val ApiTagList = "apiTagList"

	const val ApiAppList = "apiAppList"
	const val ApiAppSubscribe = "apiAppSubscribe"
	const val ApiAppUnSubscribe = "apiAppUnSubscribe"

	const val ApiSubjectList = "apiSubjectList"
	const val ApiSubjectSubscribe = "apiSubjectSubscribe"
	const val ApiSubjectUnSubscribe = "apiSubjectUnSubscribe"
}
