/*
 * Holds the status of a login QR code parsed from JSON. Every field defaults to zero, false or an
 * empty string. uuid and uuId are two separate properties.
 */
package com.telnevio.smartv3.biz.wx.data

import com.telnevio.smartv3.model.JsonFieldContainer
import java.io.Serializable

data class WxLoginQrCodeStatus(
        val uuid: String  = "",
        val state: Int = 0,
        val push_login_url_expired_time: Int = 0,
        val effective_time: Int = 0,
        val unknow: Int = 0,
        val ret: Int = 0,
        val othersInServerLogin: Boolean = false,
        val tarGetServerIp: String = "",
        val uuId: String = "",
        val msg: String = ""
) : JsonFieldContainer(), Serializable
