/*
 * Adapts the networking library's ParsedRequestListener to a ResultCallback. A parsed response is
 * forwarded unchanged, and a failure is logged with its stack trace and reduced to a string error
 * code.
 */
package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.ResultCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.CourseList

class ChoicenessSearchParsedListener(private val callback: ResultCallback<Response<Array<CourseList>?>?>) : ParsedRequestListener<Response<Array<CourseList>?>> {
    override fun onResponse(response: Response<Array<CourseList>?>) {
        callback.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        e?.printStackTrace()
        LogUtils.d("errorCode:" + e?.errorCode + ", errorBody:" + e?.errorBody + ", errorDetail:" + e?.errorDetail
                + ", exception:" + e?.localizedMessage
        )
        // The error body is parsed as a Response and its code is reported. If that yields null,
        // the ANError's own errorCode is used, and when e is null the text becomes "null".
        val error: Response<*>? = e?.getErrorAsObject(Response::class.java)
        callback.handleError(if (error!= null) error.code.toString() else e?.errorCode.toString())
    }

}
