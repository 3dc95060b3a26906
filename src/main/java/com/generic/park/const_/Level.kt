/*
 * Maps a user level number to a military rank title and a matching badge image, with levels 1 to
 * 18 listed one by one.
 */
package com.generic.park.const_

import com.generic.park.R

object Level {
    fun get(level: Int): String {
        // Any level outside 1 to 18, including 0, negatives and 19 or more, falls to else and gets
        // the top title.
        return when (level) {
            1-> "列兵"
            2-> "上等兵"
            3-> "下士"
            4-> "中士"
            5-> "上士"
            6-> "少尉"
            7-> "中尉"
            8-> "上尉"
            9-> "大尉"
            10-> "少校"
            11-> "中校"
            12-> "上校"
            13-> "大校"
            14-> "少将"
            15-> "中将"
            16-> "上将"
            17-> "大将"
            18-> "元帅"
            else -> "海陆空元帅"
        }
    }
    fun getImg(level:Int):Int{
        // This default gives the level 1 badge to any level outside 1 to 18. For example, level 19
        // gets the top title from get but lv1 from getImg.
        var img = R.mipmap.lv1
        when (level) {
            1-> img = R.mipmap.lv1
            2-> img = R.mipmap.lv2
            3-> img = R.mipmap.lv3
            4-> img = R.mipmap.lv4
            5-> img = R.mipmap.lv5
            6-> img = R.mipmap.lv6
            7-> img = R.mipmap.lv7
            8-> img = R.mipmap.lv8
            9-> img = R.mipmap.lv9
            10-> img = R.mipmap.lv10
            11-> img = R.mipmap.lv11
            12-> img = R.mipmap.lv12
            13-> img = R.mipmap.lv13
            14-> img = R.mipmap.lv14
            15-> img = R.mipmap.lv15
            16-> img = R.mipmap.lv16
            17-> img = R.mipmap.lv17
            18-> img = R.mipmap.lv18
        }
        return img
    }
}
