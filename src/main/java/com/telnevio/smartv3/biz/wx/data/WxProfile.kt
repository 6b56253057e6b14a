package com.telnevio.smartv3.biz.wx.data

import com.telnevio.smartv3.model.JsonFieldContainer
import java.io.Serializable

// 用户信息
data class WxProfile(
    val userInfo: WxUserInfo,
    val userInfoExt: WxUserInfoExt
) : JsonFieldContainer(), Serializable
