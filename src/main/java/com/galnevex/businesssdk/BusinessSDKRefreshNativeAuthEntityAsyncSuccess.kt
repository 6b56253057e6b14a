/*
 * Passes a successful native auth refresh first to the given callback, then publicly through
 * ExternalLoginManager with the same login status.
 */
package com.galnevex.businesssdk

import com.galnevex.businesssdk.login.ExternalLoginCallback
import com.galnevex.businesssdk.login.ExternalLoginManager
import com.galnevex.businesssdk.login.LoginStatus

private fun refreshNativeAuthEntityAsyncSuccess(
    callback: ExternalLoginCallback,
    loginStatus: LoginStatus
) {
    callback.onLoginSuccess(loginStatus)
    ExternalLoginManager.notifyLoginSuccessPublic(loginStatus)
}
