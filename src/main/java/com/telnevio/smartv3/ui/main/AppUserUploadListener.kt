/*
 * Bridges the networking library's listener to ApiCallback: a parsed Response<AppUser> goes
 * straight to handleResponse, and an ANError reaches handleError as its string.
 */
package com.telnevio.smartv3.ui.main

import com.android.mltcode.paycertificationapi.ApiCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.AppUser

class AppUserUploadListener(private val callback: ApiCallback<Response<AppUser>?>) : ParsedRequestListener<Response<AppUser>> {

    override fun onResponse(response: Response<AppUser>) {
        callback.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        // A null e yields the string "null" instead of throwing.
        callback.handleError(e.toString())
    }

}
