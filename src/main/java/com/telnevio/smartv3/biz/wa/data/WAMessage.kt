/*
 * Mutable message record whose fields all default to empty, zero or false, so a no-argument
 * instance can be filled in field by field.
 */
package com.telnevio.smartv3.biz.wa.data

import com.telnevio.smartv3.model.JsonFieldContainer
import java.io.Serializable

data class WAMessage(
    var id: String = "",
    var type: String = "",
    var from: String = "",
    var to: String = "",
    var content: String = "",
    var sender: WAMessageSender = WAMessageSender(),
    /** 是否群聊消息 */
    var isGroupMsg: Boolean = false,
    /** 是否自己发送 */
    var fromMe: Boolean = false,
    var t: Long = 0L,
    var isGif: Boolean = false,
    var notifyName: String = "",
    var chatId: String = "",
    var session: String = "",

    var vcardFormattedName: String = "",
    var filename: String = "",
    var pollName: String = "",
    var eventName: String = "",
) : JsonFieldContainer(), Serializable
