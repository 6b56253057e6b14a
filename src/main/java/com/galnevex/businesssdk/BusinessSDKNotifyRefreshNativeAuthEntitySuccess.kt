/*
 * Reports a successful login to the given callback first, then through ExternalLoginManager, with
 * the same LoginStatus.
 */
package com.galnevex.businesssdk

import com.galnevex.businesssdk.login.ExternalLoginCallback
import com.galnevex.businesssdk.login.ExternalLoginManager
import com.galnevex.businesssdk.login.LoginStatus
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.notifyRefreshNativeAuthEntitySuccess(
    callback: ExternalLoginCallback,
    loginStatus: LoginStatus
) {
    callback.onLoginSuccess(loginStatus)
    // Runs after the callback, so an exception thrown there skips this step.
    ExternalLoginManager.notifyLoginSuccessPublic(loginStatus)
}
