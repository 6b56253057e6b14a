/*
 * Passes a parsed Response from a GET request unchanged to a ResultCallback; on failure it logs
 * the ANError and hands on only a code string.
 */
package com.telnevio.smartv3.network

import com.android.mltcode.paycertificationapi.ResultCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response

class GetParsedListener(private val callback: ResultCallback<Any>) : ParsedRequestListener<Response<Any>> {
    override fun onResponse(response: Response<Any>) {
        callback.handleResponse(response)
    }

    override fun onError(anError: ANError?) {
        LogUtils.d("errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}")
        val errorResponse = anError?.getErrorAsObject(Response::class.java)
        // The code parsed from a Response-shaped error body wins, else the ANError's own error
        // code; a null ANError gives "null".
        val code = errorResponse?.code ?: anError?.errorCode
        callback.handleError(code.toString())

    }
}
