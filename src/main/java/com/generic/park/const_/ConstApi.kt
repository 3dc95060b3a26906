/*
 * Holds string identifiers for API operations, grouped by area. Most values are the constant name
 * with its first letter lower-cased, and the exceptions are noted below, so search by constant for
 * callers and by value for the server side.
 */
package com.generic.park.const_

object ConstApi {
    /**
     * Account entry points: password sign-in, registration and sign-in through third-party
     * authorization.
     */
    const val ApiUserSignIn = "apiUserSignIn" // 登录
    const val ApiUserSignUp = "apiUserSignUp" // 注册
    const val ApiUserSignInAuth = "apiUserSignInAuth" // 第三方授权登录

    /**
     * Operations on the signed-in user's own profile: reading basic info, verification, password,
     * nickname, avatar and account removal.
     */
    const val ApiUserInfo = "apiUserInfo" // 基本信息
    const val ApiUserReal = "apiUserReal" // 实名认证
    const val ApiUserEmail = "apiUserEmail" // 邮箱验证
    const val ApiUserMobile = "apiUserMobile" // 手机验证
    const val ApiUserDestroy = "apiUserDestroy" // 注销
    const val ApiUserPassword = "apiUserPassword" // 密码修改
    const val ApiUserNick = "apiUserNick" // 昵称修改
    const val ApiUserIcon = "apiUserIcon" // 头像修改

    /**
     * App-wide content such as lists, banners, the splash screen, feedback and the version check.
     */
    const val ApiGameList = "apiGameList"  // 首页广告列表
    const val ApiIndexBanner = "apiIndexBanner" // 首页广告列表
    const val ApiSplash = "apiSplash" // 闪屏
    const val ApiFeedback = "apiFeedback" // 意见反馈
    const val ApiVersion = "apiVersion" // 版本升级

    const val ApiIndexPage = "apiIndexPage" // 页卡列表
    const val ApiTagList = "apiTagList" // 标签列表
    const val ApiCreateSubjectList = "apiCreateSubjectList" // 待点评Tab列表
    const val ApiJoinSubjectList = "apiJoinSubjectList" // 已点评Tab列表

    /**
     * Undoing an action has its own identifier, as with ApiSubjectSubscribe and
     * ApiSubjectUnSubscribe, not a flag on the same one.
     */
    const val ApiSubjectState = "apiSubjectState" // 获取评测安装状态
    const val ApiSubjectAdd = "apiSubjectAdd" // 苹果评测安装
    const val ApiSubjectList = "apiSubjectList" // 休闲模式列表
    const val ApiSubjectItem = "apiSubjectItem" // 休闲模式详情
    const val ApiSubjectSubscribe = "apiSubjectSubscribe" // 休闲模式关注
    const val ApiSubjectUnSubscribe = "apiSubjectUnSubscribe" // 休闲模式取消关注
    const val ApiSubjectLike = "apiSubjectLike" // 休闲模式点赞
    const val ApiSubjectCommentUnLike = "apiSubjectCommentUnLike" // 休闲模式评论取消点赞
    const val ApiSubjectCommentLike = "apiSubjectCommentLike" // 休闲模式评论点赞
    /**
     * These values contain Comment while the constant names omit it, so ApiSubjectReplyList holds
     * apiSubjectCommentReplyList; ApiSubjectReplyAdd works the same way.
     */
    const val ApiSubjectReplyList = "apiSubjectCommentReplyList" // 休闲模式回复列表
    const val ApiSubjectReplyAdd = "apiSubjectCommentReplyAdd" // 休闲模式回复添加
    const val ApiSubjectCommentList = "apiSubjectCommentList" // 休闲模式评论列表
    const val ApiSubjectCommentAdd = "apiSubjectCommentAdd" // 休闲模式评论添加

    const val ApiUserCollectionList = "apiUserCollectionList" // 我的关注
    const val ApiUserExperienceList = "apiUserExperienceList" // 历史评测
    const val ApiUserIntegralList = "apiUserIntegralList" // 积分
    const val ApiUserSubscribe = "apiUserSubscribe" // 用户关注
    const val ApiUserUnSubscribe = "apiUserUnSubscribe" // 用户取消关注

    /**
     * The EC constants spell the value with Ec, so ApiECGoods holds apiEcGoods; a value rebuilt
     * from the constant name would not match.
     */
    const val ApiECGoods = "apiEcGoods" // 电商模式商品列表
    const val ApiECGoodTop3 = "apiEcGoodTop3" // 电商模式商品置顶三条
    const val ApiECActivate = "apiEcActivate" // 电商模式激活

    /**
     * Tutorial operations; reading, liking and disliking each take a separate identifier.
     */
    const val ApiGuideTabs = "apiGuideTabs" // 教程Tabs列表
    const val ApiGuideList = "apiGuideList" // 教程列表
    const val ApiGuideItem = "apiGuideItem" // 教程列表
    const val ApiGuideItemRead = "apiGuideItemRead" // 教程阅读
    const val ApiGuideItemGood = "apiGuideItemGood" // 教程喜欢
    const val ApiGuideItemBad = "apiGuideItemBad" // 教程不喜欢

    const val ApiHomeBanner = "apiHomeBanner" // 电商首页轮播图
    const val ApiHomeTop3 = "apiHomeTop3" // 电商首页置顶商品
    const val ApiHomeList = "apiHomeList" // 电商首页推荐列表

    const val ApiSearch = "apiSearch" // 电商+休闲搜索结果

    const val ApiCommentLike = "apiCommentLike" // 【新】电商评测点赞
    const val ApiCommentState = "apiCommentState" // 【新】电商评测点赞状态
    const val ApiSearchSubject = "apiSearchSubject" // 【新】搜索评测结果
    const val ApiSearchGood = "apiSearchGood" // 【新】搜索评测结果
    const val ApiMessage = "apiMessage" // 【新】消息列表(评论/点赞/文章/评测)

    /**
     * Game operations mirror the subject set: subscribe, comments, comment likes and replies.
     */
    const val ApiAppList = "apiAppList" // 游戏列表
    const val ApiAppSubscribe = "apiAppSubscribe" // 游戏关注
    const val ApiAppUnSubscribe = "apiAppUnSubscribe" // 游戏取消关注
    const val ApiAppCommentAdd = "apiAppCommentAdd" // 游戏添加点评
    const val ApiAppCommentLike = "apiAppCommentLike" // 游戏点评-点赞
    const val ApiAppCommentList = "apiAppCommentList" // 游戏点评-列表
    const val ApiAppCommentUnLike = "apiAppCommentUnLike" // 游戏点评-取消点赞
    /**
     * As with the subject replies, these values carry Comment, which the constant names drop.
     */
    const val ApiAppReplyAdd = "apiAppCommentReplyAdd" // 游戏点评-添加回复
    const val ApiAppReplyList = "apiAppCommentReplyList" // 游戏点评-回复列表
}
