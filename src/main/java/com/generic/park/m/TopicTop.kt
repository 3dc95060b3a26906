package com.generic.park.m

//首页的三个模型
class TopicTop {
    /**
     * Each slot starts null and is set on its own, so any of the three may stay unset.
     */
    var topic1: HomeTopic? = null
    var topic2: HomeTopic? = null
    var topic3: HomeTopic? = null
}
