/*
 * Adapts a Response-typed callback to an outer ResultCallback<Any>. Replies are checked by
 * NetWorkUtils.responseWhenCheck with the activity, and errors go to NetWorkUtils.errorData along
 * with the optional loading popup.
 */
package com.telnevio.smartv3.network

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.ResultCallback
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response

class NewApiWeatherCallback(private val activity: Activity?, private val callback: ResultCallback<Any>, private val progressPopup: LoadPopup?) : ResultCallback<Response<Any>> {


    override fun handleResponse(response: Response<Any>?) {
        LogUtils.d("responseData$response")
        var resultResponse = response
        // A null reply is replaced by an empty Response coded NO_RESPONSE, so responseWhenCheck
        // always receives an object.
        if (resultResponse == null) {
            resultResponse = Response()
            resultResponse.code = NetWorkUtils.NO_RESPONSE
        }
        NetWorkUtils.responseWhenCheck(activity, resultResponse, callback)
        // The popup closes only after the check has run; on the error path it is passed to
        // errorData instead.
        progressPopup?.dismiss()
    }

    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, progressPopup)
    }
}
