/*
 * Holds one message record (id, title, info text, Create value, read flag and channel) and is
 * Serializable so it can be passed whole.
 */
package com.generic.data.message

import java.io.Serializable

data class MessageBean(
    /** 唯一标识 */
    val ID: Int = 0,
    val Title: String? = "",
    val Info: String? = "",
    val Create: Long? = 0,

    /**
     * 阅读状态
     * false为未读
     * */
    val IsRead: Boolean = false,

    /**
     * 频道
     * */
    val Type: Int = 0,
) : Serializable
