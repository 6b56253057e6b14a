/*
 * Receives the outcome of an upload request as a HykyResponse or an ANError. Code 200 hands the
 * data onward. Other codes, and failures, are reported to the callback as strings; nothing happens
 * when the callback is null.
 */
package com.telnevio.smartv3.biz.fitness_site.hyky

import com.android.mltcode.paycertificationapi.RequestCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response

class SportDataUploadListener(private val callback: RequestCallback<Any?>?) : ParsedRequestListener<HykyResponse<Any>> {
    override fun onResponse(response: HykyResponse<Any>) {
        if (response.code == 200) {
            callback?.handleResponse(response.data)
        } else {
            callback?.handleError("${response.code} ${response.message}")
        }
    }

    override fun onError(anError: ANError?) {
        LogUtils.d("errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}, ${anError?.errorDetail}")
        // The parsed body is null when the error body cannot be read as Response.
        val error = anError?.getErrorAsObject(Response::class.java)

        // Falls back to ANError's own code, stringified as "null" when anError itself is null.
        callback?.handleError((if (error != null) error.code else anError?.errorCode).toString())
    }
}
