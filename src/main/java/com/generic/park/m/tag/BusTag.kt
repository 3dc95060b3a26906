/*
 * Holds the string tags for jump actions, one per target. Each value is its constant's name in
 * lower case, so every tag is distinct.
 */
package com.generic.park.m.tag

object BusTag {
    const val JUMP_ACTION_SEARCH="jump_action_search"//跳转,action,搜索
    const val JUMP_ACTION_SETTING="jump_action_setting"//跳转,action,系统设置
    const val JUMP_ACTION_EC="jump_action_ec"//跳转,action,扫一扫
    const val JUMP_ACTION_TOPIC="jump_action_topic"//跳转,action,专题
    const val JUMP_ACTION_TOPIC_ISSUE="jump_action_topic_issue"//跳转,action,专题发布

}
