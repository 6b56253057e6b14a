/*
 * Carries the outcome of one login attempt. Successes fill message and optionally tokenInfo;
 * failures leave tokenInfo null and message empty, and put the reason in error.
 */
package com.galnevex.businesssdk.login

import com.galnevex.businesssdk.network.bean.TokenInfo

/**
 * 登录结果封装
 */
data class LoginResult(
    val isSuccess: Boolean,
    val loginType: LoginType,
    val tokenInfo: TokenInfo? = null,
    val message: String = "",
    val error: String = ""
) {
    companion object {
        fun success(
            loginType: LoginType,
            tokenInfo: TokenInfo? = null,
            message: String = "登录成功"
        ) = LoginResult(true, loginType, tokenInfo, message)

        fun failure(loginType: LoginType, error: String) =
            LoginResult(false, loginType, error = error)
    }
}
