/*
 * Handles the token request's parsed reply. A non-empty token is stored through WAManager.setToken
 * before the callback gets true. An empty token or any request error reports false and never calls
 * setToken.
 */
package com.telnevio.smartv3.biz.wa

import android.text.TextUtils
import com.android.mltcode.paycertificationapi.Logger2
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.telnevio.smartv3.biz.wa.data.WAToken

class WAAuthTokenListener(private val callback: ((Boolean) -> Unit)?) :
    ParsedRequestListener<WAToken> {

    override fun onResponse(response: WAToken) {
        Logger2.instance.d("WAManager onResponse -> $response")
        if (!TextUtils.isEmpty(response.token)) {
            WAManager.setToken(response.token)
            callback?.invoke(true)
        } else {
            callback?.invoke(false)
        }
    }

    /**
     * e may be null; the safe calls keep the log from throwing, so the callback is still reached.
     */
    override fun onError(e: ANError?) {
        Logger2.instance.d("WAManager onError -> errorCode:${e?.errorCode}, errorBody:${e?.errorBody}, errorDetail:${e?.errorDetail}")
        callback?.invoke(false)
    }
}
