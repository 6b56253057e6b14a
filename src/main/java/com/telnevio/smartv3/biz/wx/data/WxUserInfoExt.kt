package com.telnevio.smartv3.biz.wx.data

import com.telnevio.smartv3.model.JsonFieldContainer
import java.io.Serializable

// 头像信息
data class WxUserInfoExt(
    val bigHeadImgUrl: String = "",
    val smallHeadImgUrl: String = ""
) : JsonFieldContainer(), Serializable
