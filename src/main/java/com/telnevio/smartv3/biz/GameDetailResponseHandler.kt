/*
 * Adapts a Response<UserAloneGameDetail> result to a plain ResultCallback<UserAloneGameDetail>,
 * such as GameDetailCallback. Errors are handed to NetWorkUtils.errorData along with the popup.
 * Responses are handed to NetWorkUtils.responseWhenCheck with the activity, and the loading popup
 * is dismissed afterwards.
 */
package com.telnevio.smartv3.biz

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.ResultCallback
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.UserAloneGameDetail
import com.telnevio.smartv3.network.NetWorkUtils

class GameDetailResponseHandler(
    private val activity: Activity,
    private val callback: ResultCallback<UserAloneGameDetail>,
    private val popup: LoadPopup?
) : ResultCallback<Response<UserAloneGameDetail>> {
    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, popup)
    }

    override fun handleResponse(response: Response<UserAloneGameDetail>?) {
        LogUtils.d("responseData$response")
        // A null response is replaced by an empty Response coded NetWorkUtils.NO_RESPONSE. This
        // gives responseWhenCheck a non-null object to inspect.
        NetWorkUtils.responseWhenCheck(activity, response ?: Response<UserAloneGameDetail>().apply { code = NetWorkUtils.NO_RESPONSE },
            callback)
        popup?.dismiss()
    }

}
