/*
 * Holds one chat message parsed from JSON. Every field has a default, so a missing key gives an id
 * of -1, a zero type and time, and empty strings.
 */
package com.telnevio.smartv3.biz.wx.data

import com.telnevio.smartv3.model.JsonFieldContainer
import java.io.Serializable

data class Message(
        val msg_id: Long = -1,
        val from_user_name: WxString = WxString(),
        val to_user_name: WxString = WxString(),
        val msg_type: Int = 0,
        val content: WxString = WxString(),
        val push_content: String = "",
        val create_time: Long = 0,
        val new_msg_id: String = ""
) : JsonFieldContainer(), Serializable
