/*
 * Shows recognized text with its translation and speaks the translation through DcsTtsPlayer. When
 * needTransit is set, the returned dst is translated again before display and playback; otherwise
 * dst is used directly. Both constructor values are held in Ref objects and read when the response
 * arrives, so the caller can still change them after constructing this callback.
 */
package com.telnevio.smartv3.biz.voice

import com.android.mltcode.paycertificationapi.ResultCallback
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.AISparkChainManager
import com.telnevio.smartv3.model.AITranslation
import com.telnevio.smartv3.model.getTranslationLanguageTtsName
import com.telnevio.smartv3.util.getStringRes
import com.valrevia.smable3.entity.Languages
import kotlin.jvm.internal.Ref

class AISparkChainTranslationCallback(
    private val needTransit: Ref.BooleanRef,
    private val toLanguage: Ref.ObjectRef<String>
) : ResultCallback<AITranslation> {
    override fun handleResponse(result: AITranslation?) {
        // A null result is dropped: no result and no error is sent to VoiceManager.
        result?.run {
            if (needTransit.element) {
                // This second translation takes its target from VoiceManager.mToLanguage, while
                // the TTS voice below comes from toLanguage.element; one picks the text language
                // and the other picks the voice.
                AISparkChainManager.translate(dst, null, Languages.formatAISparkTargetLang(
                    VoiceManager.mToLanguage), object :
                    ResultCallback<String> {
                    override fun handleResponse(value: String?) {
                        // An empty second translation counts as a failure. The original text is
                        // still shown, paired with the failure string, and nothing is spoken.
                        if (value == null || value.isEmpty()) {
                            VoiceManager.sendTranslationResult(
                                text,
                                getStringRes(R.string.failed_in_translation)
                            )
                            return
                        }
                        VoiceManager.sendTranslationResult(text, value)
                        DcsTtsPlayer.initSegmentation()
                        DcsTtsPlayer.play(
                            value,
                            true,
                            false,
                            null,
                            getTranslationLanguageTtsName(toLanguage.element),
                            "sendAISparkChainTranslation"
                        )
                    }

                    override fun handleError(error: String) {
                        VoiceManager.sendTranslationResult(
                            text,
                            getStringRes(R.string.failed_in_translation)
                        )

                    }

                })
            } else {
                // Without the extra step, dst is shown as the translation and spoken in the voice
                // for toLanguage.
                VoiceManager.sendTranslationResult(text, dst)
                DcsTtsPlayer.initSegmentation()
                DcsTtsPlayer.play(
                    dst,
                    true,
                    false,
                    null,
                    getTranslationLanguageTtsName(toLanguage.element),
                    "sendAISparkChainTranslation2"
                )
            }
        }
    }

    /**
     * Failure of the first request marks both recognition and translation as failed, because no
     * text is available to show.
     */
    override fun handleError(error: String) {
        VoiceManager.sendTranslationResult(
            getStringRes(R.string.speech_recognition_error),
            getStringRes(R.string.failed_in_translation)
        )
    }

}
