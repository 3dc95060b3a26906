/*
 * Holds channel and device identifiers as shared state that the request parameter builder reads.
 * Setters are private, so only initChannel changes the three channel fields, and nothing here sets
 * the device fields. The channelName getter returns tgid, so the stored name is never read back.
 */
package com.generic.park.utils.net

object ChannelManager {
    /**
     * 渠道标识
     */
    var tgid = "ea9900001"
        private set

    /**
     * 渠道ID
     */
    var channelId = "1"
        private set

    /**
     * 渠道名称，取值时返回的是tgid
     */
    var channelName = "official"
        get() = tgid
        private set

    var pushId = ""
        private set
    var uuid = ""
        private set

    var oaid = ""
        private set
    var imei1 = ""
        private set
    var imei2 = ""
        private set
    var androidId = ""
        private set
    var googleId = ""
        private set
    var mac = ""
        private set

    fun init() {
    }

    /**
     * 手动设置渠道=>手动渠道记录
     */
    fun initChannel(channelId: String, channelName: String, tgid: String) {
        this.channelId = channelId
        this.channelName = channelName
        this.tgid = tgid
    }


}
