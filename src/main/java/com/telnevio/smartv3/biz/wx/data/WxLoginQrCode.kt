/*
 * Holds a login QR code reply: a Key, the QrCodeUrl and a Txt string.
 */
package com.telnevio.smartv3.biz.wx.data

import com.telnevio.smartv3.model.JsonFieldContainer
import java.io.Serializable

data class WxLoginQrCode(
        val Key: String = "",
        val QrCodeUrl: String = "",
        val Txt: String = ""
) : JsonFieldContainer(), Serializable
