/*
 * Three banner slots, each null until assigned.
 */
package com.generic.park.m.topic

class TopicTop3 {
    var top1: TopicBanner? = null
    var top2: TopicBanner? = null
    var top3: TopicBanner? = null
}
