/*
 * Prepares a speech translation request in the background. It maps VoiceManager's source and
 * target languages to AISparkChain codes and converts the 16 kHz mono 16-bit PCM recording into
 * mWavFile. It then starts AISparkChainManager.translate with a callback that gets the relay flag
 * and the effective target.
 */
package com.telnevio.smartv3.biz.voice

import android.media.AudioFormat
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.PcmToWavConverter
import com.blankj.utilcode.util.ThreadUtils
import com.telnevio.smartv3.biz.AISparkChainManager
import com.valrevia.smable3.entity.Languages
import kotlin.jvm.internal.Ref

class SendAiSparkChainTranslationTask : ThreadUtils.SimpleTask<Void>() {
    override fun doInBackground(): Void? {

        var needTransit = false
        val language = Languages.formatAISparkTargetLang(VoiceManager.mLanguage)
        var toLanguage = Languages.formatAISparkTargetLang(VoiceManager.mToLanguage)

        // 逻辑：双向必须包含中文，如果不包含强制添加中文再行中转
        if (language != "cn" && toLanguage != "cn") {
            needTransit = true
            toLanguage = "cn"
        }

        AppLogger.log("AIManager VoiceManager sendAISparkChainTranslation  language = $language  toLanguage = $toLanguage  needTransit = $needTransit")

        val pcmToWavConverter = PcmToWavConverter(16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        pcmToWavConverter.convert(VoiceManager.mPcmFile.path, VoiceManager.mWavFile.path)
        AppLogger.log("AIManager VoiceManager sendAISparkChainIdentify  pcm -> wav  ")
        AISparkChainManager.translate(
            VoiceManager.mPcmFile.path,
            language,
            toLanguage,
            AISparkChainTranslationCallback(
                Ref.BooleanRef().apply { element = needTransit },
                Ref.ObjectRef<String>().apply { element = toLanguage }
            )
        )

        return null
    }

    override fun onSuccess(result: Void?) {

    }
}
