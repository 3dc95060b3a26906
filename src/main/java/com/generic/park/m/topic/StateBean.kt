package com.generic.park.m.topic

class StateBean{
    /**
     * Both start at 0 but are nullable; null must be handled.
     */
    var like: Int?=0//点赞
    var subscribe: Int?=0//关注，预约
}
