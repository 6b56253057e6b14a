/*
 * Handles the parsed reply to an auth token request: a non-empty token is saved through
 * WAManager.saveAuthToken and reported to the optional callback as true, while an empty token or
 * any network error reports false.
 */
package com.telnevio.smartv3.biz.wa

import android.text.TextUtils
import com.android.mltcode.paycertificationapi.AppLogger
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.telnevio.smartv3.biz.wa.data.WAToken

class AuthTokenListener(private val callback: ((Boolean) -> Unit)?) : ParsedRequestListener<WAToken> {
    override fun onResponse(response: WAToken) {
        AppLogger.log("WAManager onResponse -> $response")
        // TextUtils.isEmpty treats a null token as empty, so nothing is saved in that case.
        if(!TextUtils.isEmpty(response.token)) {
            WAManager.saveAuthToken(response.token)
            callback?.invoke(true)
        } else {
            callback?.invoke(false)
        }
    }

    override fun onError(anError: ANError?) {
        AppLogger.log("WAManager onError -> errorCode:${anError?.errorCode}," +
                " errorBody:${anError?.errorBody}, errorDetail:${anError?.errorDetail}")
        callback?.invoke(false)
    }
}
