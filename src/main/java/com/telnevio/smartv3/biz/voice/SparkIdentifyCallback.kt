/*
 * Routes speech recognition results from AISparkChainManager back into VoiceManager. On error it
 * reports both a recognition error and a translation failure message, and the raw error text is
 * dropped.
 */
package com.telnevio.smartv3.biz.voice

import com.android.mltcode.paycertificationapi.ResponseCallback
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AITranslation
import com.telnevio.smartv3.util.getStringRes

class SparkIdentifyCallback : ResponseCallback<AITranslation> {
    override fun handleResponse(translation: AITranslation?) {
        VoiceManager.aISparkChainManagerHandleResponse(translation)
    }

    override fun handleError(errorInfo: String) {
        VoiceManager.sendTranslationResult(
            getStringRes(R.string.speech_recognition_error),
            getStringRes(R.string.failed_in_translation)
        )
    }
}
