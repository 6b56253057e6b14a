/*
 * Connects the networking library's ParsedRequestListener to a ResultCallback. A parsed Response
 * is forwarded unchanged, and an ANError is forwarded as its string form.
 */
package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.ResultCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.AITranslationUrl

class CallTranslationUrlListener(private val callback: ResultCallback<Response<AITranslationUrl>?>) :
    ParsedRequestListener<Response<AITranslationUrl>> {
    override fun onResponse(response: Response<AITranslationUrl>) {
        callback.handleResponse(response)
    }

    override fun onError(anError: ANError?) {
        // anError is nullable, and calling toString on null gives the text "null" rather than
        // throwing.
        callback.handleError(anError.toString())
    }
}
