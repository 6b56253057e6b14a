/*
 * Handles the reply to a wake-up login request. A response code of 200 starts WxManager's polling
 * of the login status, and any other code calls WxManager.reLogin(). Request errors are only
 * logged, so neither of those runs.
 */
package com.telnevio.smartv3.biz.wx

import com.android.mltcode.paycertificationapi.AppLogger
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.telnevio.smartv3.biz.wx.data.WxResponse

class WakeUpLoginListener : ParsedRequestListener<WxResponse<Any>> {
    override fun onResponse(response: WxResponse<Any>) {
        AppLogger.info("WxManager wakeUpLogin onResponse -> ${response}")
        if (response.code == 200) {
            WxManager.startPollingCheckLoginStatus()
        } else {
            WxManager.reLogin()
        }
    }

    override fun onError(e: ANError?) {
        AppLogger.info("WxManager wakeUpLogin onError -> errorCode:${e?.errorCode}, errorBody:${e?.errorBody}, errorDetail:${e?.errorDetail}")
    }
}
