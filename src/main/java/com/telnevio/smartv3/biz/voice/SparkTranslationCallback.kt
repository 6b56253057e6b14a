/*
 * Handles the first translation result from AISparkChainManager. The needTransit flag and the
 * toLanguage reference are shared with SparkTranslationTask, which sets them before the request
 * starts. When needTransit is set, the first pass produced Chinese, and its dst is translated
 * again into VoiceManager.mToLanguage, with SparkTranslationTextCallback finishing the job.
 * Otherwise the result is sent and spoken directly.
 */
package com.telnevio.smartv3.biz.voice

import com.android.mltcode.paycertificationapi.ResponseCallback
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.AISparkChainManager
import com.telnevio.smartv3.model.AITranslation
import com.telnevio.smartv3.model.getTranslationLanguageTtsName
import com.telnevio.smartv3.util.getStringRes
import com.valrevia.smable3.entity.Languages
import kotlin.jvm.internal.Ref

class SparkTranslationCallback(
    private val needTransit: Ref.BooleanRef,
    private val toLanguage: Ref.ObjectRef<String>
) :
    ResponseCallback<AITranslation> {
    override fun handleResponse(translation: AITranslation?) {
        // A null translation ends here silently, and no result or error is sent.
        if (translation == null) {
            return
        }
        //需要中转时 已先译成中文 再由中文译成目标语言
        if (needTransit.element) {
            AISparkChainManager.translateText(
                translation.dst,
                targetLanguage = Languages.formatAISparkTargetLang(VoiceManager.mToLanguage),
                callback = SparkTranslationTextCallback(translation, toLanguage),
            )
        } else {
            VoiceManager.sendTranslationResult(translation.text, translation.dst)
            DcsTtsPlayer.initSegmentation()
            // In this direct case needTransit is false, so toLanguage.element still holds the real
            // target and picks its TTS voice.
            DcsTtsPlayer.play(
                translation.dst, true,
                ttsName = getTranslationLanguageTtsName(toLanguage.element), source = "sendAISparkChainTranslation2"
            )
        }
    }

    override fun handleError(error: String) {
        VoiceManager.sendTranslationResult(
            getStringRes(R.string.speech_recognition_error),
            getStringRes(R.string.failed_in_translation)
        )
    }
}
