/*
 * Adapts the parsed-request listener to a ResponseHandler: a parsed response is passed through
 * unchanged, and an error arrives as text.
 */
package com.telnevio.smartv3.network

import com.android.mltcode.paycertificationapi.ResponseHandler
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.telnevio.androidnetworklib.model.Response

class UploadListener(private val callback: ResponseHandler<Response<Any?>?>) : ParsedRequestListener<Response<Any?>> {
    
    override fun onResponse(response: Response<Any?>) {
        callback.handleResponse(response)
    }
    
    override fun onError(anError: ANError?) {
        // A null error is sent as the string "null".
        callback.handleError(anError.toString())
    }
}
