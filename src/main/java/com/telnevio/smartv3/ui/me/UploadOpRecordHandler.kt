/*
 * Ends the upload chain and ignores both the response and any error.
 */
package com.telnevio.smartv3.ui.me

import com.android.mltcode.paycertificationapi.ResponseHandler

class UploadOpRecordHandler : ResponseHandler<Any> {
    override fun handleError(error: String) {
    }

    override fun handleResponse(response: Any?) {
    }
}
