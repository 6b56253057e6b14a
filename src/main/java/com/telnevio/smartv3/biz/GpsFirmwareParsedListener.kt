/*
 * Adapts a ParsedRequestListener for GPS firmware package lists to a ResponseHandler. Parsed
 * arrays are handed straight on, while failures collapse into a code string.
 */
package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.ResponseHandler
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.ExtraPackageData

class GpsFirmwareParsedListener(
    private val callback: ResponseHandler<Response<Array<ExtraPackageData>?>>
) : ParsedRequestListener<Response<Array<ExtraPackageData>?>> {

    override fun onResponse(response: Response<Array<ExtraPackageData>?>) {
        callback.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        LogUtils.d("errorCode:${e?.errorCode}, errorBody:${e?.errorBody}, ${e?.errorDetail}")
        // A code read from the error body as a Response is preferred, with ANError.errorCode as
        // the fallback. If the error is null, the string passed on is "null".
        val errorObject = e?.getErrorAsObject(Response::class.java)
        val errorCode = if (errorObject != null && e != null) errorObject.code else e?.errorCode
        callback.handleError(errorCode.toString())
    }
}
