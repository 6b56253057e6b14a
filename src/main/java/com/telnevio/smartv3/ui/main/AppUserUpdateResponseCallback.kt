/*
 * Sits between the network layer and the caller's callback for user updates. Errors go to the
 * shared error handler together with the popup. Responses are checked by the shared response
 * handler before the loading popup is dismissed.
 */
package com.telnevio.smartv3.ui.main

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.ResultCallback
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.network.NetWorkUtils

class AppUserUpdateResponseCallback(
    private val activity: Activity,
    private val callback: ResultCallback<Response<AppUser>>,
    private val popup: LoadPopup?
) : ResultCallback<Response<AppUser>> {

    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, popup)
    }

    override fun handleResponse(response: Response<AppUser>?) {
        var responseData = response
        LogUtils.d("responseData${responseData}")
        // A missing response is replaced by an empty one marked with the no-response code, so the
        // checker always receives a non-null object.
        if (responseData == null) {
            responseData = Response()
            responseData.code = NetWorkUtils.NO_RESPONSE
        }
        NetWorkUtils.responseWhenCheck(activity, responseData, callback)
        // Dismissed here only on the response path and after the check; on errors the popup is
        // handed to the error handler instead.
        popup?.dismiss()
    }
}
