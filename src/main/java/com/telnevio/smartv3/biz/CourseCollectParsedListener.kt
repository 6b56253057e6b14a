/*
 * Adapts ParsedRequestListener to a ResultCallback for collected courses. A parsed response is
 * forwarded as-is, and an ANError is printed, logged in detail and reduced to a single string
 * code.
 */
package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.ResultCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.CourseList

class CourseCollectParsedListener(private val callback: ResultCallback<Response<Array<CourseList>?>?>) :
    ParsedRequestListener<Response<Array<CourseList>?>> {
    override fun onResponse(response: Response<Array<CourseList>?>) {
        callback.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        e?.printStackTrace()
        LogUtils.d("errorCode:" + e?.errorCode + ", errorBody:" + e?.errorBody + ", errorDetail:" + e?.errorDetail
                + ", exception:" + e?.localizedMessage
        )
        // The error body is parsed as a Response. Its code is used when present, else the ANError
        // errorCode, else the text "null" when e itself is null.
        val error: Response<*>? = e?.getErrorAsObject(Response::class.java)
        callback.handleError(
            if (error != null) error.code.toString() else e?.errorCode.toString()
        )
    }

}
