/*
 * Handles replies to a voice send: both outcomes clear WAManager's sending flag, and a non-success
 * status triggers a login status recheck.
 */
package com.telnevio.smartv3.biz.wa

import com.android.mltcode.paycertificationapi.AppLogger
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.telnevio.smartv3.biz.wa.data.WAResponse

/**
 * Holds no state of its own; each callback works only through WAManager.
 */
class WAManagerSendVoiceListener : ParsedRequestListener<WAResponse> {
    override fun onResponse(response: WAResponse) {
        AppLogger.d("WAManager sendTextMessage onResponse -> $response")
        WAManager.setSendingVoice(false)
        if (response.status != "success") {
            WAManager.checkLoginStatus()
        }
    }

    override fun onError(anError: ANError?) {
        AppLogger.d(
            "WAManager sendTextMessage onError -> errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}, errorDetail:${anError?.errorDetail}"
        )
        // A network error only clears the flag; unlike a failed status, it does not recheck login.
        WAManager.setSendingVoice(false)
    }
}
