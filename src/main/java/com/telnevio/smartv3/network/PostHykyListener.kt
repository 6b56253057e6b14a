/*
 * Unwraps HykyResponse replies for an optional ResponseHandler. Only code 200 counts as success,
 * and then only the data field is delivered, not the wrapper.
 */
package com.telnevio.smartv3.network

import com.android.mltcode.paycertificationapi.ResponseHandler
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.biz.fitness_site.hyky.HykyResponse

class PostHykyListener(
        private val callback: ResponseHandler<Any?>?
) : ParsedRequestListener<HykyResponse<Any>> {
    /**
     * With a null callback, every outcome, success or failure, is dropped.
     */
    override fun onResponse(response: HykyResponse<Any>) {
        if (response.code == 200) {
            callback?.handleResponse(response.data)
        } else {
            // Other codes become "code message", so code 500 with message "busy" gives "500 busy".
            callback?.handleError(response.code.toString() + " " + response.message)
        }
    }

    override fun onError(e: ANError?) {
        LogUtils.d("errorCode:" + e?.errorCode + ", errorBody:" + e?.errorBody + ", " + e?.errorDetail)
        // Failed requests are decoded with the generic Response type rather than HykyResponse to
        // pick the reported code, falling back to errorCode.
        val res = e?.getErrorAsObject(Response::class.java)
        callback?.handleError((if (res != null) res.code else e?.errorCode).toString())
    }
}
