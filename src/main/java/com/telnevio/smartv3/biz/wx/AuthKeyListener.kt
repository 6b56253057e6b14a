/*
 * Handles the reply to an auth-key request: the first string of the response data goes to
 * WxManager.saveAuthKey and the callback gets true. A missing or empty key, or a failed request,
 * reports false instead.
 */
package com.telnevio.smartv3.biz.wx

import android.text.TextUtils
import com.android.mltcode.paycertificationapi.ArrayUtils
import com.android.mltcode.paycertificationapi.Logger2
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.telnevio.smartv3.biz.wx.data.WxResponse

class AuthKeyListener(
    private val callback: Function1<Boolean, Unit>?
) : ParsedRequestListener<WxResponse<Array<String>>> {
    override fun onResponse(response: WxResponse<Array<String>>) {
        Logger2.d("WxManager onResponse -> $response")
        // Null data gives a null key, which the emptiness check below treats the same as an empty
        // string.
        val authKey = response.data?.let { ArrayUtils.getAt(it, 0) }
        if (TextUtils.isEmpty(authKey)) {
            callback?.invoke(false)
        } else {
            authKey?.let {
                WxManager.saveAuthKey(it)
                callback?.invoke(true)
            }
        }
    }

    override fun onError(anError: ANError?) {
        Logger2.d("WxManager onError -> errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}, errorDetail:${anError?.errorDetail}")
        callback?.invoke(false)
    }
}
