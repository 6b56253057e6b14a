/*
 * Handles the reply to a sent text message: any status other than exactly success, including null,
 * triggers WAManager.checkLoginStatus, while network errors are only logged and trigger nothing
 * else.
 */
package com.telnevio.smartv3.biz.wa

import com.android.mltcode.paycertificationapi.AppLogger
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.telnevio.smartv3.biz.wa.data.WAResponse

class SendTextListener : ParsedRequestListener<WAResponse> {
    override fun onResponse(response: WAResponse) {
        AppLogger.log("WAManager sendTextMessage onResponse -> $response")
        // The comparison is case-sensitive, so a status such as SUCCESS also triggers the check.
        if(response.status != "success") {
            WAManager.checkLoginStatus()
        }
    }

    override fun onError(anError: ANError?) {
        AppLogger.log("WAManager sendTextMessage onError -> errorCode:${anError?.errorCode}," +
                " errorBody:${anError?.errorBody}, errorDetail:${anError?.errorDetail}")
    }
}
