/*
 * Receives the translation of content and sends the pair to VoiceManager; a non-empty result is
 * also spoken through DcsTtsPlayer, while an empty result or an error sends a common error string
 * instead.
 */
package com.telnevio.smartv3.biz.voice

import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.getTranslationLanguageTtsName
import com.telnevio.smartv3.util.getString
import com.android.mltcode.paycertificationapi.ResultCallback

class TranslateItsResponseHandler(
    private val content: String,
    private val rightLang: String,
) : ResultCallback<String> {

    override fun handleResponse(data: String?) {
        when {
            !data.isNullOrEmpty() -> {
                VoiceManager.sendTranslationResult(content, data)
                //播放TTS
                DcsTtsPlayer.apply {
                    // Segmentation is reset before playing, with the TTS voice picked from
                    // rightLang.
                    initSegmentation()
                    play(data, true, voice = getTranslationLanguageTtsName(rightLang), from = "translateITS")
                }
            }

            else -> VoiceManager.sendTranslationResult(content, getString(R.string.voice_assistant_common_error))
        }
    }

    override fun handleError(error: String) {
        VoiceManager.sendTranslationResult(content, getString(R.string.voice_assistant_common_error))
    }
}
