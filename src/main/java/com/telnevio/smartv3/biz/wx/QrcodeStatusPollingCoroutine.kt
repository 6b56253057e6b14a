/*
 * Polls the QR code state up to 30 times. Scanning or Scanned tells the device that login is under
 * way, and Scanned also waits 6 s and then restarts login.
 */
package com.telnevio.smartv3.biz.wx

import com.android.mltcode.paycertificationapi.Logger2
import com.telnevio.smartv3.biz.wx.data.WxLoginQrCodeState
import kotlinx.coroutines.delay

internal suspend fun startPollingCheckLoginQrcodeStatus() {
    val max = 30
    for (i in 0 until max) {
        val status = WxManager.getLoginQrCodeState()
        Logger2.log("WxManager checkLoginQrcodeStatus -> $i, $status")
        if (status == WxLoginQrCodeState.Scanning) {
            WxManager.sendLoggingToDevice()
        }
        if (status == WxLoginQrCodeState.Scanned) {
            WxManager.sendLoggingToDevice()
            delay(30 * 200L)
            WxManager.resetLogin()
            return
        }
        // 10 * 200 ms = 2 s per poll, so the loop times out after about 60 s.
        delay(10 * 200L)
    }
    Logger2.log("WxManager checkLoginQrcodeStatus -> timeout")
    WxManager.sendLoginFailedToDevice()
}
