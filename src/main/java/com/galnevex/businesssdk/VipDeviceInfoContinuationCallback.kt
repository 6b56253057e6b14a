/*
 * Bridges the callback-based VIP device-info request to a suspended coroutine, resuming it with
 * the device info or with null on error.
 */
package com.galnevex.businesssdk

import com.galnevex.businesssdk.utils.Logger
import com.galnevex.businesssdk.webview.bridge.callback.VipTicketProvider
import kotlin.coroutines.resume

internal class VipDeviceInfoContinuationCallback(
    private val continuation: kotlinx.coroutines.CancellableContinuation<String?>
) : VipTicketProvider.VipDeviceInfoCallback {
    override fun onSuccess(deviceInfo: String) {
        // Skips resuming once the continuation is cancelled or completed, since a second resume
        // would throw.
        if (continuation.isActive) {
            continuation.resume(deviceInfo)
        }
    }

    // 出错时以 null 恢复协程
    override fun onError(errorCode: Int, errorMessage: String) {
        Logger.e("BusinessSDK", "getVipDeviceInfoFromProvider Error: $errorCode, $errorMessage")
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }
}
