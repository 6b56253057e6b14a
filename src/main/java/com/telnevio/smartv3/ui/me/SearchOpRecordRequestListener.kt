/*
 * Passes the operation-record request result into the handler chain. A parsed response goes
 * unchanged to the next handler, cast to the wrapped Response type. A failure is reduced to an
 * error-code string.
 */
package com.telnevio.smartv3.ui.me

import com.android.mltcode.paycertificationapi.ResponseHandler
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.BleOpRecord

class SearchOpRecordRequestListener(private val nextHandler: ResponseHandler<*>) : ParsedRequestListener<Response<Array<BleOpRecord>>> {
    @Suppress("UNCHECKED_CAST")
    override fun onResponse(response: Response<Array<BleOpRecord>>) {
        (nextHandler as ResponseHandler<Response<Array<BleOpRecord>>>).handleResponse(response)
    }

    override fun onError(e: ANError?) {
        LogUtils.d("errorCode:${e?.errorCode}, errorBody:${e?.errorBody}, ${e?.errorDetail}")
        val errorResponse = e?.getErrorAsObject(Response::class.java)
        // Uses the code from the error body parsed as Response if there is one. Otherwise it uses
        // the ANError code, or the text "null" when there is no error object.
        nextHandler.handleError(if (e == null || errorResponse == null) e?.errorCode.toString() else errorResponse.code.toString())
    }
}
