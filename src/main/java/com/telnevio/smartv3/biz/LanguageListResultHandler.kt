package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.ResponseHandler
import com.android.mltcode.paycertificationapi.ResultCallback
import com.telnevio.smartv3.model.ExtraPackageData

class LanguageListResultHandler(
    private val callback: ResultCallback<Array<ExtraPackageData>>
) : ResponseHandler<Array<ExtraPackageData>> {
    override fun handleError(error: String) {
        callback.handleError(error)
    }

    /**
     * A null array reaches handleResponse unchanged rather than being reported as a failure.
     */
    override fun handleResponse(datas: Array<ExtraPackageData>?) {
        callback.handleResponse(datas)
    }

}
