/*
 * Finishes the second pass of a relayed translation, from Chinese to the target language. It keeps
 * the first pass's AITranslation, so the original recognized text is always sent with the outcome.
 * A non-empty result is sent and spoken. An empty result or an error sends the failure string in
 * place of the translation.
 */
package com.telnevio.smartv3.biz.voice

import com.android.mltcode.paycertificationapi.ResponseCallback
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AITranslation
import com.telnevio.smartv3.model.getTranslationLanguageTtsName
import com.telnevio.smartv3.util.getStringRes
import kotlin.jvm.internal.Ref

//中转翻译的第二步结果，发送并播放
class SparkTranslationTextCallback(
    private val translation: AITranslation,
    private val toLanguage: Ref.ObjectRef<String>,
) :
    ResponseCallback<String> {
    override fun handleResponse(result: String?) {
        if (!result.isNullOrEmpty()) {
            VoiceManager.sendTranslationResult(translation.text, result)
            // The TTS voice comes from the shared toLanguage reference, read as it stands when
            // this result arrives.
            DcsTtsPlayer.initSegmentation()
            DcsTtsPlayer.play(
                result, true, ttsName = getTranslationLanguageTtsName(toLanguage.element),
                source = "sendAISparkChainTranslation"
            )
        } else {
            VoiceManager.sendTranslationResult(
                translation.text,
                getStringRes(R.string.failed_in_translation)
            )
        }
    }

    override fun handleError(error: String) {
        VoiceManager.sendTranslationResult(
            translation.text,
            getStringRes(R.string.failed_in_translation)
        )
    }
}
