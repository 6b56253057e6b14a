/*
 * Handles the parsed reply to a WAManager text send: every reply is logged, and any status other
 * than "success" resets WAManager.
 */
package com.telnevio.smartv3.biz.wa

import com.android.mltcode.paycertificationapi.Logger2
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.telnevio.smartv3.biz.wa.data.WAResponse

class WAManagerSendTextMessageListener : ParsedRequestListener<WAResponse> {
    override fun onResponse(response: WAResponse) {
        Logger2.d("WAManager sendTextMessage onResponse -> $response")
        // The match is exact, so any other status value causes a reset.
        if (response.status != "success") {
            WAManager.reset()
        }
    }

    /**
     * Network errors are only logged and, unlike a failed status, leave WAManager unreset.
     */
    override fun onError(error: ANError?) {
        Logger2.d("WAManager sendTextMessage onError -> errorCode:${error?.errorCode}, errorBody:${error?.errorBody}, errorDetail:${error?.errorDetail}")
    }
}
