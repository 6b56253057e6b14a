/*
 * Polls WAManager.getLoginQrCode every two seconds, up to 30 tries, passing the first non-empty
 * code to the callback.
 */
package com.telnevio.smartv3.biz.wa

import kotlin.jvm.functions.Function1
import com.android.mltcode.paycertificationapi.Logger2
import kotlinx.coroutines.delay

suspend fun startPollingGetLoginQrCode(callback: Function1<String, Unit>?) {
    val maxRetries = 30
    var retryCount = 0
    while (retryCount < maxRetries) {
        val loginQrCode = WAManager.getLoginQrCode()
        // An empty code means it is not ready yet, so the loop waits and retries.
        if (loginQrCode.isNotEmpty()) {
            callback?.invoke(loginQrCode)
            return
        } else {
            delay(2 * 1000L)
            retryCount++
        }
    }
    Logger2.d("WAManager getLoginQrCode -> timeout")
    // On timeout the callback receives an empty string.
    callback?.invoke("")
}
