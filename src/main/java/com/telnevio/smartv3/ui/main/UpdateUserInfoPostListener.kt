/*
 * Listens for the user-info update request: a parsed Response<AppUser> is forwarded unchanged,
 * while a failure is logged and reduced to a single code string for handleError.
 */
package com.telnevio.smartv3.ui.main

import com.android.mltcode.paycertificationapi.ApiCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.AppUser

class UpdateUserInfoPostListener(private val callback: ApiCallback<Response<AppUser>?>) : ParsedRequestListener<Response<AppUser>> {

    override fun onResponse(response: Response<AppUser>) {
        callback.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        LogUtils.d("errorCode:" + e?.errorCode + ", errorBody:" + e?.errorBody + ", " + e?.errorDetail)
        // The body is parsed with the raw Response class because only its code is read; if e is
        // null, both branches are null and handleError gets "null".
        val response = e?.getErrorAsObject(Response::class.java)
        // Prefer the code from the parsed error body, else the HTTP error code
        callback.handleError((if (response != null) response.code else e?.errorCode).toString())
    }

}
