/*
 * Passes the translation URL result to the optional onResult lambda; an error becomes null, so the
 * caller sees a single outcome.
 */
package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.ResultCallback
import com.telnevio.smartv3.model.AITranslationUrl

class CallTranslationUrlCallback(val onResult: ((AITranslationUrl?) -> Unit)?) :
    ResultCallback<AITranslationUrl?> {
    override fun handleError(error: String) {
        onResult?.invoke(null)
    }

    override fun handleResponse(translationUrl: AITranslationUrl?) {
        onResult?.invoke(translationUrl)
    }
}
