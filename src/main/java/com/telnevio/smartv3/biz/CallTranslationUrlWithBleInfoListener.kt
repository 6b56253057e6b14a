/*
 * Connects the networking library's ParsedRequestListener to a ResultCallback for the BLE-info
 * request. Parsed responses pass through unchanged, and an ANError is forwarded as its string
 * form.
 */
package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.ResultCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.AITranslationUrl

class CallTranslationUrlWithBleInfoListener(private val callback: ResultCallback<Response<AITranslationUrl>?>) :
    ParsedRequestListener<Response<AITranslationUrl>> {
    override fun onResponse(response: Response<AITranslationUrl>) {
        callback.handleResponse(response)
    }

    override fun onError(anError: ANError?) {
        // A null anError still produces the string "null" through Kotlin's nullable toString.
        callback.handleError(anError.toString())
    }
}
