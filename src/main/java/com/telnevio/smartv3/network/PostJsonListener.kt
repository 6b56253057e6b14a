/*
 * Passes a parsed Response straight to the ResponseHandler. On failure it sends the error's
 * toString text and does not try to read a code from the error body.
 */
package com.telnevio.smartv3.network

import com.android.mltcode.paycertificationapi.ResponseHandler
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.telnevio.androidnetworklib.model.Response

class PostJsonListener constructor(
        private val callback: ResponseHandler<Any?>
) : ParsedRequestListener<Response<*>> {
    override fun onResponse(response: Response<*>) {
        callback.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        // A null error arrives as the string "null".
        callback.handleError(e.toString())
    }
}
