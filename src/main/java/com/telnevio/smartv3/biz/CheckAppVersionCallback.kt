/*
 * Hands a non-null AppVersion to the callback; a null response and every error are dropped without
 * any feedback.
 */
package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.ResponseHandler
import com.telnevio.smartv3.model.AppVersion

class CheckAppVersionCallback(private val callback: (AppVersion) -> Unit) :
    ResponseHandler<AppVersion> {
    override fun handleError(error: String) {

    }

    override fun handleResponse(response: AppVersion?) {
        if(response!=null){
            callback(response)
        }
    }
}
