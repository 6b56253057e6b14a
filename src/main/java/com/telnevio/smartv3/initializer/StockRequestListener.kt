/*
 * Adapts the networking library's parsed-request listener to a ResponseHandler, turning failures
 * into an error-code string.
 */
package com.telnevio.smartv3.initializer

import com.android.mltcode.paycertificationapi.ResponseHandler
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.Stock

class StockRequestListener(
    val handler: ResponseHandler<Response<Array<Stock>>>
): ParsedRequestListener<Response<Array<Stock>>> {

    override fun onResponse(response: Response<Array<Stock>>) {
        handler.handleResponse(response)
    }

    /**
     * The code that is passed on comes from the error body when it parses as a Response. Otherwise
     * the library's errorCode is used, which becomes the text "null" when anError is null.
     */
    override fun onError(anError: ANError?) {
        val errorCode = anError?.errorCode
        LogUtils.d("errorCode:$errorCode, errorBody:${anError?.errorBody}, ${anError?.errorDetail}")
        var resp = anError?.getErrorAsObject(Response::class.java)
        if (resp != null) {
            handler.handleError("${resp.code}")
        }else{
            handler.handleError("${errorCode}")
        }
    }
}
