/*
 * Implements ResponseHandler for String results; neither handler acts on what it receives.
 */
package com.telnevio.smartv3.ui.device

import com.android.mltcode.paycertificationapi.ResponseHandler

class CodePairCallback : ResponseHandler<String> {
    override fun handleResponse(data: String?) {

    }

    override fun handleError(error: String) {
    }
}
