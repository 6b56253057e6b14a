/*
 * Handles the login QR-code reply by taking the "url" query parameter from the returned QrCodeUrl
 * and passing it to the callback. A missing URL, missing data or a network error each report an
 * empty string instead of null, so callers should test for an empty result.
 */
package com.telnevio.smartv3.biz.wx

import android.net.Uri
import android.text.TextUtils
import com.android.mltcode.paycertificationapi.Logger2
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.telnevio.smartv3.biz.wx.data.WxLoginQrCode
import com.telnevio.smartv3.biz.wx.data.WxResponse

class LoginQrCodeListener(
    private val callback: Function1<String, Unit>?
) : ParsedRequestListener<WxResponse<WxLoginQrCode>> {
    override fun onResponse(response: WxResponse<WxLoginQrCode>) {
        Logger2.d("WxManager getLoginQrCode onResponse -> $response")
        val data = response.data
        if (data != null) {
            val qrCodeUrl = data.QrCodeUrl
            if (TextUtils.isEmpty(qrCodeUrl)) {
                callback?.invoke("")
            } else {
                val scanLoginUrl = qrCodeUrl?.let {
                    // A QrCodeUrl without a "url" parameter yields null, which falls back to an
                    // empty string.
                    Uri.parse(it).getQueryParameter("url")
                } ?: ""
                Logger2.d("WxManager getLoginQrCode getLoginQrCode -> $scanLoginUrl")
                callback?.invoke(scanLoginUrl)
            }
        } else {
            // Only code -3 with no data calls WxManager.reLogin, and the callback still receives
            // an empty string afterwards.
            if (response.code == -3) {
                WxManager.reLogin()
            }
            callback?.invoke("")
        }
    }

    override fun onError(anError: ANError?) {
        Logger2.d("WxManager onError -> errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}, errorDetail:${anError?.errorDetail}")
        callback?.invoke("")
    }
}
