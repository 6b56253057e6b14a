/*
 * Both loops query WAManager every two seconds until success or the try limit; the QR loop returns
 * its code through the callback.
 */
package com.telnevio.smartv3.biz.wa

import com.android.mltcode.paycertificationapi.AppLogger
import kotlinx.coroutines.delay

/**
 * 获取登录二维码
 */
suspend fun startPollingGetLoginQrCode(callback: ((code: String) -> Unit)?) {
    // 30 tries two seconds apart, so about a minute before timing out.
    repeat(30) { times ->
        val code = WAManager.getLoginQrCodeBlockingOf()
        if (code.isNotEmpty()) {
            callback?.invoke(code)
            return
        }
        delay(2000)
    }
    AppLogger.d("WAManager getLoginQrCode -> timeout")
    // An empty string tells the callback that the wait timed out.
    callback?.invoke("")
}

/**
 * 轮询检查是否登录
 */
suspend fun startPollingCheckLoginStatus() {
    // 60 tries, so about two minutes.
    repeat(60) { times ->
        val result = WAManager.checkLoginStatusBlockingOf()
        AppLogger.d("WAManager checkLoginStatusBlock -> $times, $result")
        if (result) {
            WAManager.sendLogCommandToDevice()
            delay(2000)
            // Rechecks the status after the log command has had two seconds.
            WAManager.checkLoginStatus()
            return
        }
        delay(2000)
    }
    AppLogger.d("WAManager checkLoginQrcodeStatus -> timeout")
    WAManager.sendLoginFailedToDevice()
}
