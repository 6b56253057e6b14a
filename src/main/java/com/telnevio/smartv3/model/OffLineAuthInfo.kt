package com.telnevio.smartv3.model

/**
 * 离线授权信息
 * */
data class OffLineAuthInfo(
    val deviceId: String = "",
    val authCode: String = "",
    val authIndex: Int = 0,
    val authCount: Int = 0,
    val authType: String = "",
)
