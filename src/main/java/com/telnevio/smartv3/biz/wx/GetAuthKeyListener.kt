/*
 * Handles the auth key reply: a non-empty first element of the returned array is saved through
 * instance.saveAuthKey and reported as true. A null or empty array, an empty first entry, or a
 * request error all report false.
 */
package com.telnevio.smartv3.biz.wx

import android.text.TextUtils
import com.android.mltcode.paycertificationapi.AppLogger
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.telnevio.smartv3.biz.wx.data.WxResponse

class GetAuthKeyListener(private val onResult: ((Boolean) -> Unit)?) :
    ParsedRequestListener<WxResponse<Array<String>?>> {

    override fun onResponse(response: WxResponse<Array<String>?>) {
        AppLogger.log("WxManager onResponse -> $response")
        // getOrNull(0) gives null for a null or empty array, and isEmpty treats null as empty, so
        // the !! below only ever sees a non-empty key.
        val authKey = response.data?.getOrNull(0)
        if (TextUtils.isEmpty(authKey)) {
            onResult?.invoke(false)
        } else {
            instance.saveAuthKey(authKey!!)
            onResult?.invoke(true)
        }
    }

    override fun onError(error: ANError?) {
        AppLogger.log("WxManager onError -> errorCode:${error?.errorCode}, errorBody:${error?.errorBody}, errorDetail:${error?.errorDetail}")
        onResult?.invoke(false)
    }

}
