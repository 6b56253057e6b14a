/*
 * Passes the upload request result into the handler chain. A parsed response goes straight to the
 * next handler, and a failure becomes an error-code string.
 */
package com.telnevio.smartv3.ui.me

import com.android.mltcode.paycertificationapi.ResponseHandler
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response

class UploadOpRecordRequestListener(private val nextHandler: ResponseHandler<*>) : ParsedRequestListener<Response<Any>> {
    @Suppress("UNCHECKED_CAST")
    override fun onResponse(response: Response<Any>) {
        (nextHandler as ResponseHandler<Response<Any>>).handleResponse(response)
    }

    override fun onError(e: ANError?) {
        LogUtils.d("errorCode:${e?.errorCode}, errorBody:${e?.errorBody}, ${e?.errorDetail}")
        val errorResponse = e?.getErrorAsObject(Response::class.java)
        // Uses the parsed error body's code if there is one, otherwise the ANError code. A null
        // error gives the text "null".
        nextHandler.handleError(if (e == null || errorResponse == null) e?.errorCode.toString() else errorResponse.code.toString())
    }
}
