/*
 * Bridges ParsedRequestListener to a ResultCallback for select-by-type results. Successes pass
 * straight through, while failures are logged by code and body only and turned into a string code.
 */
package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.ResultCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.CourSelectByType

class CourSelectParsedListener(private val callback: ResultCallback<Response<Array<CourSelectByType>?>?>) : ParsedRequestListener<Response<Array<CourSelectByType>?>> {
    override fun onResponse(response: Response<Array<CourSelectByType>?>) {
        callback.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        LogUtils.d("errorCode:" + e?.errorCode + ", errorBody:" + e?.errorBody)
        // The server's code from the parsed error body wins. Otherwise the ANError's errorCode is
        // used, or "null" if no error object exists.
        val error: Response<*>? = e?.getErrorAsObject(Response::class.java)
        callback.handleError(
            if (error != null) error.code.toString() else e?.errorCode.toString()
        )
    }

}
