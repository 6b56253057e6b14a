/*
 * Connects the networking library's parsed-request listener for the latest-font request to a
 * ResponseHandler. The parsed response is forwarded as is, and an error becomes a single code
 * string.
 */
package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.ResponseHandler
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.ExtraPackageData

class LatestFontRequestListener(
    private val callback: ResponseHandler<Response<Array<ExtraPackageData>>>
) : ParsedRequestListener<Response<Array<ExtraPackageData>>> {

    override fun onResponse(response: Response<Array<ExtraPackageData>>) {
        callback.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        LogUtils.d("errorCode:${e?.errorCode}, errorBody:${e?.errorBody}, ${e?.errorDetail}")
        // The code comes from the error body parsed as Response when possible, else from
        // ANError.errorCode. A null ANError leaves null, sent on as "null".
        val errorObj = e?.getErrorAsObject(Response::class.java)
        val error = if (e != null && errorObj != null) {
            errorObj.code
        } else if (e != null) {
            e.errorCode
        } else null
        callback.handleError(error.toString())
    }

}
