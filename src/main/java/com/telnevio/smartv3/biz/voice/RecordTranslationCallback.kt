/*
 * Continues a translation chain. A non-empty response is passed to VoiceManager.translateITS
 * together with the earlier recognized text, the literal "cn" and the toLanguage given at
 * construction. A null, empty or failed response reports a common error with a translation
 * failure.
 */
package com.telnevio.smartv3.biz.voice

import com.android.mltcode.paycertificationapi.ResultCallback
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AITranslation
import com.telnevio.smartv3.util.getStringRes

class RecordTranslationCallback(
    private val translation: AITranslation,
    private val toLanguage: String
) : ResultCallback<String> {
    override fun handleResponse(stringValue: String?) {
        if (stringValue == null || stringValue.isEmpty()) {
            VoiceManager.sendTranslationResult(
                getStringRes(R.string.voice_assistant_common_error),
                getStringRes(R.string.failed_in_translation)
            )
            return
        }
        VoiceManager.translateITS(translation.text, "cn", toLanguage, stringValue)
    }

    override fun handleError(error: String) {
        VoiceManager.sendTranslationResult(
            getStringRes(R.string.voice_assistant_common_error),
            getStringRes(R.string.failed_in_translation)
        )
    }

}
