package com.telnevio.smartv3.model

/**
 * 用户离线session信息
 * */
data class OffLineUserSession(
    val id: Int = 0,
    val userId: String = "",
    val token: String = "",
    val ctime: String = "",
    val updateTime: String = "",
    val accessTokenExpireTime: String = "",
    val refreshToken: String = "",
)
