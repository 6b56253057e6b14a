/*
 * Reports a failed native auth refresh to the callback with LOGIN_FAILED; the message and code
 * match the async failure handler exactly.
 */
package com.galnevex.businesssdk

import com.galnevex.businesssdk.login.ExternalLoginCallback
import com.galnevex.businesssdk.login.ExternalLoginError

private fun refreshNativeAuthEntityFailed(
    callback: ExternalLoginCallback,
    e: Exception
) {
    val builder = LogMessageBuilder.begin("刷新native认证信息失败: ")
    callback.onLoginFailed(
        ExceptionMessage.wrap(e, builder),
        ExternalLoginError.LOGIN_FAILED
    )
}
