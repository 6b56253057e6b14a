/*
 * Bridges VipTicketProvider's device info callback into a suspended coroutine: success resumes it
 * with the device info, and error logs then resumes it with null.
 */
package com.galnevex.businesssdk

import com.galnevex.businesssdk.utils.Logger
import com.galnevex.businesssdk.webview.bridge.callback.VipTicketProvider
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * VipDeviceInfoCallback handler for getVipDeviceInfoFromProvider
 */
private class BusinessSDKVipDeviceInfoCallback(
    private val continuation: CancellableContinuation<String?>
) : VipTicketProvider.VipDeviceInfoCallback {
    override fun onSuccess(deviceInfo: String) {
        // A second resume would throw, so the isActive check skips repeated callbacks and any that
        // arrive after cancellation or completion.
        if (continuation.isActive) {
            continuation.resume(deviceInfo)
        }
    }

    override fun onError(code: Int, errorMessage: String) {
        Logger.e("BusinessSDK", "getVipDeviceInfoFromProvider Error: $code, $errorMessage")
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }
}
