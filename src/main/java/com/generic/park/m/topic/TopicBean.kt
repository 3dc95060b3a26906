/*
 * One home-list row: topic id, icon, title, nickname and image.
 */
package com.generic.park.m.topic

/**
 * 首页列表的数据bean
 */
class TopicBean {
    var topicId: Long = 0

    var icon: String? = null

    var title: String? = null

    var nickname: String? = null

    var img: String? = null
}
