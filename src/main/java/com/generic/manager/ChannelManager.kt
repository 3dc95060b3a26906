/*
 * Stores channel identity values that other code reads through plain getters. Channel id, name and
 * tgid keep their literal defaults until initChannel overwrites all three. The push, device and
 * advertising identifier fields start empty, and no method in this object assigns them, so their
 * getters return empty strings. init has an empty body.
 */
package com.generic.manager

object ChannelManager {

    //渠道号
    private var tgid: String = "ea9900001"

    //渠道名称
    private var chanelName: String = "official"

    //渠道ID
    private var chanelId: String = "1"

    //推送ID
    private var pushId: String = ""

    //uuid
    private var uuid: String = ""

    //oaid
    private var oaid: String = ""

    //imei1
    private var imei1: String = ""

    //imei2
    private var imei2: String = ""

    //android id
    private var androidid: String = ""

    //google id
    private var googleid: String = ""

    //mac
    private var mac: String = ""

    fun init() {

    }

    /**
     * The argument order is id, name, tgid; swapping the first two would silently store the wrong
     * values.
     */
    fun initChannel(channelId: String, channelName: String, tgid: String) {
        this.chanelId = channelId
        this.chanelName = channelName
        this.tgid = tgid
    }

    fun getChannelId(): String {
        return chanelId
    }

    fun getChannelName(): String {
        return chanelName
    }

    fun getOaid(): String {
        return oaid
    }


    fun getImei1(): String {
        return imei1
    }

    fun getImei2(): String {
        return imei2
    }

    fun getMac(): String {
        return mac
    }


    fun getGoogleId(): String {
        return googleid
    }

    fun getAndroidId(): String {
        return androidid
    }

    fun getUuid(): String {
        return uuid
    }

    fun getPushId(): String {
        return pushId
    }

    fun getTgid(): String {
        return tgid
    }


}
