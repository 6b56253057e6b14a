package com.galnevex.businesssdk.login

/**
 * 登录状态信息
 */
data class LoginStatus(
    val isLogin: Boolean,
    val loginType: LoginType,
    val hasValidToken: Boolean,
    val hasUserProfile: Boolean,
    val accessToken: String?
)
