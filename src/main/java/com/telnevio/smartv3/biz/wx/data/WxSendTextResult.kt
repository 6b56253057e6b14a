/*
 * Reports whether a text send succeeded, and is false by default.
 */
package com.telnevio.smartv3.biz.wx.data

import com.telnevio.smartv3.model.JsonFieldContainer
import java.io.Serializable

data class WxSendTextResult(
    val isSendSuccess: Boolean = false
) : JsonFieldContainer(), Serializable
