/*
 * Takes a text result produced after an earlier AITranslation and hands it to
 * VoiceManager.translateITS. It passes the original recognized text, "cn" as the source language,
 * the fixed target language and the result. A null or empty result and any error both send a
 * common voice assistant error paired with the translation failure message.
 */
package com.telnevio.smartv3.biz.voice

import com.android.mltcode.paycertificationapi.ResponseCallback
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AITranslation
import com.telnevio.smartv3.util.getStringRes

class TranslationResultCallback(private val translation: AITranslation, private val toLanguage: String) :
    ResponseCallback<String> {
    override fun handleResponse(result: String?) {
        if (!result.isNullOrEmpty()) {
            VoiceManager.translateITS(translation.text, "cn", toLanguage, result)
        } else {
            VoiceManager.sendTranslationResult(
                getStringRes(R.string.voice_assistant_common_error),
                getStringRes(
                    R.string.failed_in_translation
                )
            )
        }
    }

    override fun handleError(error: String) {
        VoiceManager.sendTranslationResult(
            getStringRes(R.string.voice_assistant_common_error),
            getStringRes(
                R.string.failed_in_translation
            )
        )
    }
}
