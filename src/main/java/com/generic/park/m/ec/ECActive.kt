/*
 * Ad entry built on AdBean that adds a time window, platform, and active id, title, link and
 * image. newAd fills in a sample entry with a name, download link, package name and state 1.
 */
package com.generic.park.m.ec

import com.generic.data.ad.AdBean

class ECActive : AdBean(){
    var begin: Long?        = 0
    var end: Long?          = 0
    var platform: String?   = ""
    var active_id: String   = ""
    var active_title: String?    = ""
    var active_url: String?      = ""
    var img : String?            = ""


    companion object{
        fun newAd() : ECActive{
            val ai  = ECActive()

            ai.name         = "示例游戏"
            ai.down_url     = "http://app.games.example/index.php/Rmiddle/down_ra/?appid=1&tgid=YOUR_TGID&type=1"
            ai.pn           = "com.game277.btgame"
            ai.state        = 1

            return ai
        }
    }
}
