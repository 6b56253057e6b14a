/*
 * Adapts the networking library's parsed-request listener to ResultCallback: successful responses
 * pass straight through, and failures become a string code.
 */
package com.telnevio.smartv3.initializer

import com.android.mltcode.paycertificationapi.ResultCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.Stock

class StockParsedRequestListener(private val callback: ResultCallback<Response<Array<Stock>?>?>) : ParsedRequestListener<Response<Array<Stock>?>> {
    override fun onResponse(response: Response<Array<Stock>?>) {
        callback.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        LogUtils.d("errorCode:${e?.errorCode}, errorBody:${e?.errorBody}, ${e?.errorDetail}")
        // Prefers the code from the error body parsed as Response and falls back to the library's
        // errorCode; if both are null, or e itself is null, the string passed is "null".
        callback.handleError((e?.getErrorAsObject(Response::class.java)?.code ?: e?.errorCode).toString())
    }
}
