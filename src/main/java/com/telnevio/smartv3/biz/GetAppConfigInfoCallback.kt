/*
 * Caches each non-null AppConfigInfo as JSON in the default store under its class name; unlike the
 * firmware callbacks it forwards nothing, so no caller hears of the result.
 */
package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.ResponseHandler
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.telnevio.smartv3.model.AppConfigInfo

class GetAppConfigInfoCallback : ResponseHandler<AppConfigInfo> {

    override fun handleResponse(info: AppConfigInfo?) {
        if (info != null) {
            SpStore.getDefaultSp().put(AppConfigInfo::class.java.name, Gson().toJson(info))
        }
    }

    override fun handleError(error: String) {
        // Errors are ignored; the cached config stays as it is.
    }
}
