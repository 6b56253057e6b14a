/*
 * Turns the login QR code reply into the string handed to onResult. A non-empty qrCodeUrl yields
 * its url query parameter. Missing data, an empty link or a request error all yield an empty
 * string, and a reply without data whose code is -3 also triggers handleLoginExpired.
 */
package com.telnevio.smartv3.biz.wx

import android.net.Uri
import android.text.TextUtils
import com.android.mltcode.paycertificationapi.AppLogger
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.telnevio.smartv3.biz.wx.data.WxLoginQrCode
import com.telnevio.smartv3.biz.wx.data.WxResponse

class GetLoginQrCodeListener(private val onResult: ((String) -> Unit)?) :
    ParsedRequestListener<WxResponse<WxLoginQrCode?>> {

    override fun onResponse(response: WxResponse<WxLoginQrCode?>) {
        AppLogger.log("WxManager getLoginQrCode onResponse -> $response")
        val data = response.data
        if (data != null) {
            val url = data.qrCodeUrl
            if (TextUtils.isEmpty(url)) {
                onResult?.invoke("")
            } else {
                // The QR content sits in the link's url query parameter, so a link ending in
                // ?url=abc passes on "abc"; a link without that parameter gives an empty string.
                val qrCode = Uri.parse(url).getQueryParameter("url") ?: ""
                AppLogger.log("WxManager getLoginQrCode getLoginQrCode -> $qrCode")
                onResult?.invoke(qrCode)
            }
        } else {
            // Code -3 without data counts as an expired login, and handleLoginExpired runs before
            // the empty result is reported.
            if (-3 == response.code) {
                instance.handleLoginExpired()
            }
            onResult?.invoke("")
        }

    }

    override fun onError(error: ANError?) {
        AppLogger.log("WxManager onError -> errorCode:${error?.errorCode}, errorBody:${error?.errorBody}, errorDetail:${error?.errorDetail}")
        onResult?.invoke("")
    }

}
