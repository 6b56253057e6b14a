/*
 * Adapts the SDK's ResultCallback to a suspended coroutine: a response resumes the waiting
 * continuation with the array, which may itself be null.
 */
package com.telnevio.smartv3.ui.device.model

import com.android.mltcode.paycertificationapi.ResultCallback
import com.telnevio.smartv3.model.ExtraPackageData
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ExtraPackageDataCallback(
    private val continuation: Continuation<Array<ExtraPackageData>?>
) : ResultCallback<Array<ExtraPackageData>?> {
    override fun handleResponse(data: Array<ExtraPackageData>?) {
        // Each instance serves one request, since a continuation is resumed only once.
        continuation.resume(data)
    }

    // A failure resumes with null instead of an exception
    override fun handleError(error: String) {
        continuation.resume(null)
    }
}
