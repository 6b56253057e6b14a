/*
 * Sits between the request listener and the next handler. Errors go to NetWorkUtils.errorData
 * together with the popup, and responses are checked by NetWorkUtils.responseWhenCheck before they
 * are passed on.
 */
package com.telnevio.smartv3.ui.me

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.BleOpRecord
import com.telnevio.smartv3.network.NetWorkUtils

class SearchOpRecordResponseHandler(
    private val activity: Activity,
    private val nextHandler: ResponseHandler<*>,
    private val loadingPopup: LoadPopup?
) : ResponseHandler<Response<Array<BleOpRecord>>> {
    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, nextHandler, loadingPopup)

    }

    override fun handleResponse(response: Response<Array<BleOpRecord>>?) {
        LogUtils.d("responseData$response")
        // A null response is replaced by an empty Response with code NO_RESPONSE, so the check
        // always receives an object.
        NetWorkUtils.responseWhenCheck(
            activity,
            response ?: Response<Array<BleOpRecord>>().also { it.code = NetWorkUtils.NO_RESPONSE },
            nextHandler
        )
        // The popup is closed only after the check has returned.
        loadingPopup?.dismiss()
    }
}
