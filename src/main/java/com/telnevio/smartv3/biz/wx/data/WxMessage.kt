/*
 * Pairs a Message with a key and a type string, both empty by default.
 */
package com.telnevio.smartv3.biz.wx.data

import com.telnevio.smartv3.model.JsonFieldContainer
import java.io.Serializable

data class WxMessage(
    val key: String = "",
    val message: Message = Message(),
    val type: String = ""
) : JsonFieldContainer(), Serializable
