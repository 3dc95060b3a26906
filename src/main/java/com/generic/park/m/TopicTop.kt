/*
 * Groups three optional TopicBanner values, each null until assigned.
 */
package com.generic.park.m

import com.generic.park.m.topic.TopicBanner

//首页的三个模型
class TopicTop {
    var topic1: TopicBanner? = null
    var topic2: TopicBanner? = null
    var topic3: TopicBanner? = null
}
