/*
 * Adapts a Response<OrderContentData> result to a plain ResultCallback<OrderContentData>, such as
 * OrderStatusCallback. Errors go to NetWorkUtils.errorData with the popup. Responses go to
 * NetWorkUtils.responseWhenCheck with the activity, and then the loading popup is dismissed.
 */
package com.telnevio.smartv3.biz

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.ResultCallback
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.OrderContentData
import com.telnevio.smartv3.network.NetWorkUtils

class OrderStatusResponseHandler(
    private val activity: Activity,
    private val callback: ResultCallback<OrderContentData>,
    private val popup: LoadPopup?
) : ResultCallback<Response<OrderContentData>> {
    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, popup)
    }

    override fun handleResponse(response: Response<OrderContentData>?) {
        LogUtils.d("responseData$response")
        // An absent response is replaced by an empty Response coded NetWorkUtils.NO_RESPONSE, so
        // the check always gets an object.
        NetWorkUtils.responseWhenCheck(activity, response ?: Response<OrderContentData>().apply { code = NetWorkUtils.NO_RESPONSE },
 callback)
        popup?.dismiss()
    }

}
