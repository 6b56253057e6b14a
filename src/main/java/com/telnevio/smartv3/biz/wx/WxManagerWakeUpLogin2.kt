/*
 * Handles the wake-up login reply: a 200 code starts polling of the login status, and any other
 * code goes to the failure handler.
 */
package com.telnevio.smartv3.biz.wx

import com.android.mltcode.paycertificationapi.Logger2
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.telnevio.smartv3.biz.wx.data.WxResponse

class WxManagerWakeUpLogin2 : ParsedRequestListener<WxResponse<Any>> {
    override fun onResponse(response: WxResponse<Any>) {
        Logger2.info("WxManager wakeUpLogin onResponse -> $response")
        if (response.code == 200) {
            WxManager.startPollingCheckLoginStatus()
        } else {
            WxManager.handleLoginFailure()
        }
    }

    /**
     * Network errors are only logged, so neither polling nor the failure handler runs on this
     * path.
     */
    override fun onError(e: ANError?) {
        Logger2.info("WxManager wakeUpLogin onError -> errorCode:${e?.errorCode}, errorBody:${e?.errorBody}, errorDetail:${e?.errorDetail}")
    }
}
