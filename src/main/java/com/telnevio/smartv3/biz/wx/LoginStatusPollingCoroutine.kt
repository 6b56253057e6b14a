/*
 * Polls login status up to 24 times. On success it stops polling, reopens the websocket if it is
 * absent or closed, and notifies the device. On timeout it reports failure and clears the
 * websocket.
 */
package com.telnevio.smartv3.biz.wx

import com.android.mltcode.paycertificationapi.Logger2
import kotlinx.coroutines.delay

internal suspend fun startPollingCheckLoginStatus() {
    val max = 24
    for (i in 0 until max) {
        if (WxManager.syncCheckLoginStatusFor()) {
            WxManager.stopLoginPolling()
            val wsManager = WxManager.getWsManager()
            if (wsManager == null || !wsManager.isOpen) {
                WxManager.initWsManager()
            }
            Logger2.log("WxManager checkLoginStatus 已登")
            WxManager.sendLoginSuccessToDevice()
            return
        }
        // 25 * 200 ms = 5 s between checks, so 24 tries span about 2 minutes.
        delay(25 * 200L)
    }

    Logger2.log("WxManager startPollingCheckLoginStatus -> timeout")
    WxManager.sendLoginFailedToDevice()
    WxManager.getWsManager()?.close()
    WxManager.setWsManager(null)
}
