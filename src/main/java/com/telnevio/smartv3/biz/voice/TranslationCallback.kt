/*
 * Delivers a translation reply for the source text held in content. A null or empty reply sends a
 * generic error as the translation of that text. A real reply is sent to the device and then
 * spoken by DcsTtsPlayer with the TTS voice picked for rightLang.
 */
package com.telnevio.smartv3.biz.voice

import com.android.mltcode.paycertificationapi.ResponseCallback
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.getTranslationLanguageTtsName
import com.telnevio.smartv3.util.getResString

class TranslationCallback(
    private val content: String,
    private val rightLang: String
) : ResponseCallback<String> {

    override fun handleResponse(data: String?) {
        if (data.isNullOrEmpty()) {
            VoiceManager.sendTranslationResult(content, getResString(R.string.voice_assistant_common_error))
        } else {
            VoiceManager.sendTranslationResult(content, data)
            with(DcsTtsPlayer) {
                // Segmentation is set up again before each translation is played.
                initSegmentation()
                play(
                    data,
                    true,
                    false,
                    null,
                    getTranslationLanguageTtsName(rightLang),
                    "translateITS"
                )
            }
        }
    }

    /**
     * A request error gives the same result as an empty reply: the generic error text paired with
     * the source text.
     */
    override fun handleError(error: String) {
        VoiceManager.sendTranslationResult(content, getResString(R.string.voice_assistant_common_error))
    }

}
