/*
 * Background task that converts the recorded PCM to WAV and starts speech translation through
 * AISparkChainManager. It takes the source and target codes from VoiceManager. When neither side
 * is Chinese, it routes the translation through Chinese in two passes. This task requests source
 * to "cn", and SparkTranslationCallback, which shares the same Ref objects, performs the second
 * pass from "cn" to the target.
 */
package com.telnevio.smartv3.biz.voice

import com.android.mltcode.paycertificationapi.Logger
import com.android.mltcode.paycertificationapi.PcmToWavConverter
import com.blankj.utilcode.util.ThreadUtils
import com.telnevio.smartv3.biz.AISparkChainManager
import com.valrevia.smable3.entity.Languages
import kotlin.jvm.internal.Ref

//使用 AISparkChainManager 进行翻译
class SparkTranslationTask : ThreadUtils.SimpleTask<Void>() {
    override fun doInBackground(): Void? {
        var needTransit = Ref.BooleanRef() //是否需要经中文中转
        val language = Languages.formatAISparkTargetLang(VoiceManager.mLanguage) //源语言 (为需要翻译的语言)
        var toLanguage = Ref.ObjectRef<String>()
        toLanguage.element =  Languages.formatAISparkTargetLang(VoiceManager.mToLanguage) //目标语言 (需要将源语言翻译到目标语言的种类 如英译中 这里就是cn)

        //源语言和目标语言都不是中文时 先做一次其他译中 再做一次中译其他
        if( language != "cn" && toLanguage.element != "cn" ){
            //这里提前把值赋值进行中译其他的任务 先完成其他译中的任务
            toLanguage.element =   "cn"
            needTransit.element= true
        }

        Logger.d("AIManager VoiceManager sendAISparkChainTranslation  language = $language  toLanguage = ${toLanguage.element}  needTransit = ${needTransit.element}")

        val wavPcm = PcmToWavConverter(16000, 16, 2)
        wavPcm.pcmToWav(VoiceManager.mPcmFile.path, VoiceManager.mWavFile.path)
        Logger.d("AIManager VoiceManager sendAISparkChainIdentify  pcm -> wav  ")
        val path: String = VoiceManager.mPcmFile.path
        // The PCM path is handed to translate, not the WAV file written above.
        AISparkChainManager.translate(
            path,
            language,
            toLanguage.element,
            SparkTranslationCallback(needTransit,toLanguage),
        )
        return null
    }

    override fun onSuccess(result: Void?) {
    }
}
