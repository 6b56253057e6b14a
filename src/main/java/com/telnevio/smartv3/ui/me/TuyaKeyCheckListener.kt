/*
 * Passes a parsed network result on to a ResponseHandler: a success goes straight through, while a
 * failure is logged and then reported as a code string.
 */
package com.telnevio.smartv3.ui.me

import com.android.mltcode.paycertificationapi.ResponseHandler
import com.android.mltcode.paycertificationapi.TuyaKeyCheckAvailableData
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response

class TuyaKeyCheckListener(
    private val responseHandler: ResponseHandler<Response<TuyaKeyCheckAvailableData>>
) : ParsedRequestListener<Response<TuyaKeyCheckAvailableData>> {

    override fun onResponse(response: Response<TuyaKeyCheckAvailableData>) {
        responseHandler.handleResponse(response)
    }

    override fun onError(anError: ANError?) {
        LogUtils.d(
            "errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}, ${anError?.errorDetail}"
        )
        // Prefers the code parsed from the error body as a Response and falls back to ANError's
        // errorCode; if both are null, the string "null" is passed.
        val code = anError?.getErrorAsObject(Response::class.java)?.code
        responseHandler.handleError((code ?: anError?.errorCode).toString())
    }
}
