/*
 * Adapts a parsed network listener to a result callback by passing each parsed response straight
 * through and turning any network error into its string form.
 */
package com.telnevio.smartv3.ui.main

import com.android.mltcode.paycertificationapi.ResultCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.AppUser

class AppUserUpdateParsedListener(
    private val callback: ResultCallback<Response<AppUser>>,
) : ParsedRequestListener<Response<AppUser>> {
    override fun onResponse(response: Response<AppUser>) {
        callback.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        // e may be null, and Kotlin's toString on a null receiver yields "null" instead of
        // throwing.
        callback.handleError(e.toString())
    }
}
