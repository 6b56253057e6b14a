/*
 * Sends the translation URL that came with BLE info to the optional onResult lambda, and turns any
 * error into a null result.
 */
package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.ResultCallback
import com.telnevio.smartv3.model.AITranslationUrl

class CallTranslationUrlWithBleInfoCallback(val onResult: ((AITranslationUrl?) -> Unit)?) :
    ResultCallback<AITranslationUrl?> {
    override fun handleError(error: String) {
        onResult?.invoke(null)
    }

    override fun handleResponse(translationUrl: AITranslationUrl?) {
        onResult?.invoke(translationUrl)
    }
}
