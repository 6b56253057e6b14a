/*
 * Handles the result of a third-party token login by logging it and forwarding it to
 * UcActionManager.
 */
package com.galnevex.businesssdk

import com.galnevex.businesssdk.login.ExternalLoginCallback
import com.galnevex.businesssdk.login.ExternalLoginError
import com.galnevex.businesssdk.login.LoginStatus
import com.galnevex.businesssdk.service.UcActionManager
import com.galnevex.businesssdk.utils.Logger

internal class SetThirdUserAuthCallback : ExternalLoginCallback {

    override fun onLoginFailed(error: String, errorCode: ExternalLoginError) {
        // The error code is appended straight after the message, with no separator.
        Logger.e(
            "BusinessSDK",
            "三方token登录失败: $error" + errorCode.code
        )
        // Only the error code is forwarded, and the message text stays in the log.
        UcActionManager.notifyLoginFailed(errorCode)
    }

    override fun onLoginSuccess(loginStatus: LoginStatus) {
        Logger.d(
            "BusinessSDK",
            "三方token登录成功: isLogin=${loginStatus.isLogin}, loginType=${loginStatus.loginType}"
        )
        UcActionManager.notifyLoginSuccess()
    }
}
