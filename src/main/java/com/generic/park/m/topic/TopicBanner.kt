/*
 * Extends AdBean with a topic id, image and title, so a banner also carries ad fields; newAd sets
 * only inherited ad fields, leaving topicId 0 and both strings empty.
 */
package com.generic.park.m.topic

import com.generic.data.ad.AdBean

open class TopicBanner : AdBean() {

    var topicId: Long = 0

    var img: String = ""

    var title: String = ""

    companion object {
        /** Builds the default download ad banner. */
        fun newAd(): TopicBanner {
            val adBean = TopicBanner()
            adBean.name = "示例游戏"
            adBean.down_url = "http://app.example/index.php/Rmiddle/down_ra/?appid=1&tgid=TGID_PLACEHOLDER&type=1"
            adBean.pn = "com.example.game"
            adBean.state = 1
            return adBean
        }
    }
}
