/*
 * Receives the outcome of a third-party token login, logs it, and relays it to UcActionManager;
 * failures pass their ExternalLoginError on, while success sends only the notification.
 */
package com.galnevex.businesssdk

import com.galnevex.businesssdk.login.ExternalLoginCallback
import com.galnevex.businesssdk.login.ExternalLoginError
import com.galnevex.businesssdk.login.LoginStatus
import com.galnevex.businesssdk.service.UcActionManager
import com.galnevex.businesssdk.utils.Logger

/**
 * 三方登录态回调实现
 * 用于处理三方登录态的结果通知
 */
internal class BusinessSDKThirdUserAuthCallback() : ExternalLoginCallback {

    override fun onLoginSuccess(loginStatus: LoginStatus) {
        Logger.d("BusinessSDK", "三方token登录成功: isLogin=${loginStatus.isLogin}, loginType=${loginStatus.loginType}")
        // 触发uc_action登录成功回调
        UcActionManager.notifyLoginSuccess()
    }

    override fun onLoginFailed(error: String, errorCode: ExternalLoginError) {
        // The error is logged by its code field but forwarded to UcActionManager as the whole
        // ExternalLoginError value.
        Logger.e("BusinessSDK", "三方token登录失败: $error, 错误码: ${errorCode.code}")
        // 触发uc_action登录失败回调
        UcActionManager.notifyLoginFailed(errorCode)
    }
}
