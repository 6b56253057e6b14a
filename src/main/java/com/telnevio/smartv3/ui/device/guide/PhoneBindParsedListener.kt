/*
 * Adapts the networking library's parsed-request callbacks to a ResponseHandler. Parsed responses
 * are forwarded unchanged, and failures are reduced to a code string.
 */
package com.telnevio.smartv3.ui.device.guide

import com.android.mltcode.paycertificationapi.ResponseHandler
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response

class PhoneBindParsedListener(
    private val handler: ResponseHandler<Response<String>>
) :
    ParsedRequestListener<Response<String>> {
    override fun onResponse(response: Response<String>) {
        handler.handleResponse(response)
    }

    override fun onError(anError: ANError?) {
        LogUtils.d("errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}, ${anError?.errorDetail}")
        // A code parsed from the error body as a Response takes priority, and the library's
        // errorCode is used otherwise. If anError is null, the string "null" is passed on.
        val errorAsObject = anError?.getErrorAsObject(Response::class.java)
        val code = if (errorAsObject != null) errorAsObject.code else anError?.errorCode
        handler.handleError(code.toString())
    }

}
