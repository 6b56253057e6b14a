package com.telnevio.smartv3.biz.wx.data

import com.telnevio.smartv3.model.JsonFieldContainer
import java.io.Serializable

/* "buffer": "", "len": 0*/
data class WxQrCode(
    val len: Int = 0,
    val buffer: String = ""
) : JsonFieldContainer(), Serializable
