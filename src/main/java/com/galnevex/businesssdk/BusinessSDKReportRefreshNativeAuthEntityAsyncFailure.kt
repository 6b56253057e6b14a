/*
 * Passes an exception to the login callback as a failure, with code LOGIN_FAILED and a message
 * formatted from it by ErrorMessage.
 */
package com.galnevex.businesssdk

import com.galnevex.businesssdk.login.ExternalLoginCallback
import com.galnevex.businesssdk.login.ExternalLoginError
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.reportRefreshNativeAuthEntityAsyncFailure(
    callback: ExternalLoginCallback,
    e: Exception
) {
    callback.onLoginFailed(
        ErrorMessage.format(e, MessageBuilder.newBuilder("")),
        ExternalLoginError.LOGIN_FAILED
    )
}
