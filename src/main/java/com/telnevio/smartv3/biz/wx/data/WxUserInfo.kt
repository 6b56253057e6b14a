package com.telnevio.smartv3.biz.wx.data

import com.telnevio.smartv3.model.JsonFieldContainer
import java.io.Serializable

// 自己用户名/昵称等信息
data class WxUserInfo(
    val userName: WxString = WxString(),
    val nickName: WxString = WxString()
) : JsonFieldContainer(), Serializable
