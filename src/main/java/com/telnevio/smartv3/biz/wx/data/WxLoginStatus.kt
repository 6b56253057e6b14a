/*
 * Carries a login state, error message and expiry time, with loginState set to -1 by default.
 */
package com.telnevio.smartv3.biz.wx.data

import com.telnevio.smartv3.model.JsonFieldContainer
import java.io.Serializable

data class WxLoginStatus(
    val expiryTime: String = "",
    val loginErrMsg: String = "",
    val loginState: Int = -1
) : JsonFieldContainer(), Serializable
