/*
 * Polls WAManager.isLoggedIn every two seconds, up to 60 checks. On success it reports login,
 * waits two seconds, then resets WAManager; otherwise it reports a timeout.
 */
package com.telnevio.smartv3.biz.wa

import com.android.mltcode.paycertificationapi.Logger2
import kotlinx.coroutines.delay

suspend fun checkLoginStatusPolling() {
    val maxRetries = 60
    var retryCount = 0
    // 60 checks with 2-second waits time out after about 120 seconds.
    while (retryCount < maxRetries) {
        val isLoggedIn = WAManager.isLoggedIn()
        Logger2.d("WAManager checkLoginStatusBlock -> $retryCount, $isLoggedIn")
        if (isLoggedIn) {
            WAManager.onLoginSuccess()

            // 登录等待时间
            delay(2 * 1000L)

            WAManager.reset()

            return
        } else {
            // 轮询间隔时间
            delay(2 * 1000L)
            retryCount++
        }
    }
    Logger2.d("WAManager checkLoginQrcodeStatus -> timeout")
    WAManager.onLoginTimeout()
    return
}
