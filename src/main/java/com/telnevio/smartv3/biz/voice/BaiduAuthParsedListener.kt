/*
 * Forwards a parsed token response to the callback unchanged and turns a request failure into a
 * code string for handleError.
 */
package com.telnevio.smartv3.biz.voice

import com.android.mltcode.paycertificationapi.ResponseHandler
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.biz.dcs.DcsToken

class BaiduAuthParsedListener(private val callback: ResponseHandler<Response<DcsToken>>) : ParsedRequestListener<Response<DcsToken>> {
    override fun onResponse(response: Response<DcsToken>) {
        callback.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        LogUtils.d("errorCode:${e?.errorCode}, errorBody:${e?.errorBody}, ${e?.errorDetail}")
        val errorAsObject = e?.getErrorAsObject(Response::class.java)
        // A code parsed from the error body wins over the HTTP error code; with a null error both
        // are null, and the string "null" is passed on.
        val code = if (errorAsObject != null) errorAsObject.code else e?.errorCode
        callback.handleError(code.toString())
    }
}
