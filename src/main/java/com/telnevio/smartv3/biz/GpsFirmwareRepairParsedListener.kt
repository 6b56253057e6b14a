/*
 * Adapts a parsed network request listener to a ResponseHandler. A successful response is passed
 * straight through. A failure is reduced to a single code string and passed to handleError.
 */
package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.ResponseHandler
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.ExtraPackageData

class GpsFirmwareRepairParsedListener(private val handler: ResponseHandler<Response<Array<ExtraPackageData>>>) : ParsedRequestListener<Response<Array<ExtraPackageData>>> {
    override fun onResponse(response: Response<Array<ExtraPackageData>>) {
        handler.handleResponse(response)
    }

    override fun onError(error: ANError?) {
        LogUtils.d("errorCode:" + error?.errorCode + ", errorBody:" + error?.errorBody + ", " + error?.errorDetail)
        // The error body is first parsed as a Response, and its code takes priority over the
        // transport errorCode.
        val errorAsObject = error?.getErrorAsObject(Response::class.java)
        val errorCode = if (error != null) {
            if (errorAsObject != null) {
                errorAsObject.code
            } else {
                error.errorCode
            }
        } else {
            // With a null error the code is null, so handleError receives the string "null".
            null
        }
        handler.handleError(errorCode.toString())
    }
}
