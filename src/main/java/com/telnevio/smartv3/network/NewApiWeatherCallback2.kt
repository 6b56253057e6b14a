/*
 * Receives the Response of a weather request and runs it through NetWorkUtils.responseWhenCheck
 * for the given Activity. It then dismisses the optional loading popup, and NetWorkUtils.errorData
 * handles error text.
 */
package com.telnevio.smartv3.network

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response

class NewApiWeatherCallback2 constructor(private val activity: Activity,
                                         private val callback: ResponseHandler<Any?>,
                                         private val progressPopup: LoadPopup?) : ResponseHandler<Response<*>?> {
    override fun handleResponse(response: Response<*>?) {
        LogUtils.d("responseData$response")
        // When no response arrives, an empty Response carrying NO_RESPONSE stands in, so the check
        // still runs.
        val data: Response<*> = response ?: Response<Any>().apply {
            code = NetWorkUtils.NO_RESPONSE
        }
        NetWorkUtils.responseWhenCheck(activity, data, callback)
        // The popup is dismissed after the check, so it stays visible while the result is handled.
        progressPopup?.dismiss()
    }

    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, progressPopup)
    }
}
