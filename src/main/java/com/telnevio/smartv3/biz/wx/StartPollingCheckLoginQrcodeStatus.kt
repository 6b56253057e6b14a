/*
 * Drives the QR-code login feedback by reading WxManager.loginQrCodeState, which other code
 * updates, and sending the matching message to the device on each pass. Verification on an ipad
 * device type, or the Scanned state, ends the loop early. Otherwise the loop runs until the retry
 * limit and then reports login failure.
 */
package com.telnevio.smartv3.biz.wx

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.CoroutineScope
import com.telnevio.smartv3.biz.wx.data.WxLoginQrCodeState
import kotlinx.coroutines.delay

/**
 * 检查二维码登录状态
 * 每两秒进行一次轮询检查，最多30次
 */
internal suspend fun CoroutineScope.startPollingCheckLoginQrcodeStatus() {
    val maxRetries = 30
    var retries = 0
    while (retries < maxRetries) {
        val state = WxManager.loginQrCodeState
        AppLogger.log("WxManager checkLoginQrcodeStatus -> $retries, $state, ${WxManager.deviceType}")
        if (state == WxLoginQrCodeState.Verification) {
            if (WxManager.deviceType == "ipad") {
                WxManager.sendVerificationToDevice()
                return
            }
            // On other device types, verification does not end the loop, so sendSlideVerification
            // can fire on every pass while canRequestVerification stays true.
            if (WxManager.canRequestVerification)
                WxManager.sendSlideVerification()
        }

        if (state == WxLoginQrCodeState.Scanning) {
            WxManager.sendLoggingToDevice()
        }

        if (state == WxLoginQrCodeState.Scanned) {
            WxManager.sendLoggingToDevice()
            delay(6000)
            WxManager.sendFailureToDevice() //扫码后等待6s，发送失败消息
            return
        }
        delay(2000)
        retries++
    }
    AppLogger.log("WxManager checkLoginQrcodeStatus -> timeout")
    WxManager.sendLoginFailedToDevice()
}
