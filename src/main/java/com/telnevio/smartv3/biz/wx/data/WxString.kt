/*
 * Wraps one string, empty by default; WxUserInfo uses it for names.
 */
package com.telnevio.smartv3.biz.wx.data

import com.telnevio.smartv3.model.JsonFieldContainer
import java.io.Serializable

data class WxString(
    val str: String = ""
) : JsonFieldContainer(), Serializable
