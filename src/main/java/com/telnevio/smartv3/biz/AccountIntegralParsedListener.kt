/*
 * Adapts a ParsedRequestListener from the networking library to a ResponseHandler for
 * Response<AccountIntegralData>. Successful parses are forwarded unchanged. Errors are printed,
 * logged and reduced to a code string before handleError is called, so downstream code sees only
 * that string and never the ANError itself.
 */
package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.ResponseHandler
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.AccountIntegralData

class AccountIntegralParsedListener(responseHandler: ResponseHandler<Response<AccountIntegralData>>) :
    ParsedRequestListener<Response<AccountIntegralData>> {

    private val responseHandler = responseHandler

    override fun onResponse(response: Response<AccountIntegralData>) {
        responseHandler.handleResponse(response)
    }

    override fun onError(anError: ANError?) {
        anError?.printStackTrace()
        LogUtils.d(
            "errorCode:" + anError?.errorCode + ", " +
                    "errorBody:" + anError?.errorBody + ", " +
                    "errorDetail:" + anError?.errorDetail + ", " +
                    "exception:" + anError?.localizedMessage
        )
        // Tries to read the error body as a Response; result is null when anError is null or the
        // call returns null.
        val result = anError?.getErrorAsObject(Response::class.java)
        // Prefers the server code from the parsed body, then the library errorCode. With no error
        // object it passes the text "null", because toString is applied to the whole expression.
        // Example: a parsed body with code 401 yields "401".
        responseHandler.handleError(
            (if (anError != null && result != null) result.code
            else if (anError != null) anError.errorCode
            else null).toString()
        )
    }
}
