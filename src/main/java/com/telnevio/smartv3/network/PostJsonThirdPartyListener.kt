/*
 * Relays a parsed third-party JSON POST Response to the ResponseHandler unchanged. A failure is
 * reported as the error's toString text, and no error body is decoded.
 */
package com.telnevio.smartv3.network

import com.android.mltcode.paycertificationapi.ResponseHandler
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.telnevio.androidnetworklib.model.Response

class PostJsonThirdPartyListener constructor(
        private val callback: ResponseHandler<Any?>
) : ParsedRequestListener<Response<*>> {
    override fun onResponse(response: Response<*>) {
        callback.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        // If the error itself is null, the handler receives "null".
        callback.handleError(e.toString())
    }
}
