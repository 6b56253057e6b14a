/*
 * Wraps one WxQrCode, default-constructed when omitted, in a Serializable data class.
 */
package com.telnevio.smartv3.biz.wx.data

import com.telnevio.smartv3.model.JsonFieldContainer
import java.io.Serializable

public data class WxUserQrCode(
    public val qrcode: WxQrCode = WxQrCode(),
) : JsonFieldContainer(), Serializable
