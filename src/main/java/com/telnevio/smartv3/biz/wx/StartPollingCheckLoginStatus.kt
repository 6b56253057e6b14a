/*
 * Polls WxManager.syncCheckLoginStatus until it reports a login or the attempts run out. On
 * success it stops the polling, ensures the websocket manager is connected and tells the device.
 * On timeout it reports failure, then closes and clears the websocket manager.
 */
package com.telnevio.smartv3.biz.wx

import com.android.mltcode.paycertificationapi.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 轮询检查是否登录成功
 * 每5s检查一次，最多24次
 */
internal suspend fun CoroutineScope.startPollingCheckLoginStatus() {
    val maxRetries = 24 //共持续2min，120s = 5s * 24
    var retries = 0
    while (retries < maxRetries) {
        if (WxManager.syncCheckLoginStatus()) {
            WxManager.stopPollingCheckLoginStatus()
            // The != true check also covers a null wsManager, so a missing manager gets created.
            if (WxManager.wsManager?.isConnected != true) {
                WxManager.initWsManager()
            }
            AppLogger.log("WxManager checkLoginStatus 已登")
            WxManager.sendLoginSuccessToDevice()
            return
        } else {
            delay(5000)
            retries++
        }
    }
    AppLogger.log("WxManager startPollingCheckLoginStatus -> timeout")
    WxManager.sendLoginFailedToDevice()
    WxManager.wsManager?.close()
    WxManager.wsManager = null
}
