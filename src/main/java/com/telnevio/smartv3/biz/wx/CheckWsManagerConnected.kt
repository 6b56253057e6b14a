/*
 * Every 60 seconds, for at most 30 rounds (about 30 minutes), checks whether the WebSocket manager
 * reports itself connected and, if it is not, fires an SNS sync request.
 */
package com.telnevio.smartv3.biz.wx

import com.android.mltcode.paycertificationapi.AppLogger
import kotlinx.coroutines.delay

suspend fun checkWsManagerConnected() {
    var retryCount = 0
    val maxRetries = 30
    while (retryCount < maxRetries) {
        retryCount++
        delay(60000)

        // A missing manager still uses up one of the 30 rounds.
        val manager = WxManager.wsManager ?: continue
        AppLogger.log("WxManager checkWsManagerConnected while -> isWsConnected = ${manager.isWsConnected} , retryCount = $retryCount, maxRetries = $maxRetries")

        if (manager.isWsConnected) {
            // The loop does not break here and can only end early through cancellation seen at the
            // next delay.
            WxManager.wsConnectedJob?.cancel()
        } else {
            WxManager.getSnsSync {
                AppLogger.log("WxManager getSnsSync = $it")
            }
        }
    }
}
