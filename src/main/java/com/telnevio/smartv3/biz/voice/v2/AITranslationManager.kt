/*
 * Holds the current translation language pair for a voice session and translates text through
 * either a Microsoft or an AISpark backend, chosen by AIServiceConfig. init must run first, since
 * the language lookups read mApp. setTranslationLanguage reads the codes from a BleRecordPacket
 * and resolves them to entries of getTranslationLanguageList, storing them in shared mutable
 * fields that setTranslationLanguageData can also overwrite. textTranslation uses mLanguage and
 * mToLanguage to pick target codes, then reports the result through OnAIModelCallback and speaks
 * it. The getters fall back to the device locale when no entry is stored.
 */
package com.telnevio.smartv3.biz.voice.v2

import android.app.Application
import com.android.mltcode.paycertificationapi.AIServiceConfig
import com.android.mltcode.paycertificationapi.Logger2
import com.android.mltcode.paycertificationapi.ResultCallback
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.AISparkChainManager
import com.telnevio.smartv3.biz.voice.DcsTtsPlayer
import com.telnevio.smartv3.model.LanguageTranslationData
import com.telnevio.smartv3.model.getTranslationLanguageList
import com.telnevio.smartv3.model.getTranslationLanguageTtsName
import com.telnevio.smartv3.util.MicrosoftSDKManage
import com.telnevio.smartv3.util.getResString
import com.telnevio.smartv3.util.isChinese
import com.valrevia.smable3.entity.BleRecordPacket
import com.valrevia.smable3.entity.Languages

/**
 * 获取翻译的结果
 */
object AITranslationManager {

    private const val TAG = "AIManager AITranslationManager"

    /**
     * Accessing this before init has been called throws UninitializedPropertyAccessException.
     */
    private lateinit var mApp: Application

    /**
     * A null value in either field makes the matching getter fall back to the device locale.
     */
    var mLanguageTranslationData: LanguageTranslationData? = null
    var mToLanguageTranslationData: LanguageTranslationData? = null

    /**
     * 输入的语言
     */
    var mLanguage = -1

    /**
     * 输出的语言
     */
    var mToLanguage = -1

    fun init(app: Application) {
        mApp = app
    }

    fun setTranslationLanguage(recordPacket: BleRecordPacket) {
        // The old pair is cleared first, so a code with no list entry leaves the field null and
        // the getters fall back to the locale instead of keeping the previous pair.
        mLanguageTranslationData = null
        mToLanguageTranslationData = null
        getTranslationLanguageType(recordPacket)
    }

    fun setTranslationLanguageData(
        leftTranslation: LanguageTranslationData,
        rightTranslation: LanguageTranslationData
    ) {
        mLanguageTranslationData = leftTranslation
        mToLanguageTranslationData = rightTranslation
    }

    /**
     * 获取输入的语言类型
     * @param recordPacket BleRecordPacket
     */
    private fun getTranslationLanguageType(recordPacket: BleRecordPacket) {
        mLanguage = recordPacket.mLanguage
        mToLanguage = recordPacket.mToLanguage
        // The default pair follows the UI language: a Chinese UI gives zh to en, any other UI
        // gives en to zh; these values remain only when neither backend is selected.
        var leftLanguage = if (isChinese(mApp)) "zh" else "en"
        var rightLanguage = if (isChinese(mApp)) "en" else "zh"
        if (AIServiceConfig.isMicrosoft()) {
            // "zh" and "en" are passed as the second argument for the left and right side
            // respectively.
            leftLanguage = Languages.formatMicrosoftTargetLang(mLanguage, "zh")
            rightLanguage = Languages.formatMicrosoftTargetLang(mToLanguage, "en")
        } else if (AIServiceConfig.isAISpark()) {
            leftLanguage = Languages.formatAISparkTargetLang(mLanguage, "zh")
            rightLanguage = Languages.formatAISparkTargetLang(mToLanguage, "en")
        }
        // find returns the first entry whose rtasrLanguage equals the code, or null when none
        // matches.
        mLanguageTranslationData = getTranslationLanguageList().find { it.rtasrLanguage == leftLanguage }
        mToLanguageTranslationData = getTranslationLanguageList().find { it.rtasrLanguage == rightLanguage }
    }

    fun getLanguageTranslationData(): LanguageTranslationData {
        if (mLanguageTranslationData != null) {
            return mLanguageTranslationData!!
        }
        // For example, a Chinese locale yields "zh", which becomes "zh-Hans" under Microsoft and
        // "cn" otherwise before the list lookup.
        var language = mApp.resources.configuration.locale.language
        if (AIServiceConfig.isMicrosoft()) {
            if (language == "zh" || language == "cn") {
                language = "zh-Hans"
            }
        } else {
            if (language == "zh") {
                language = "cn"
            }
        }

        val data = getTranslationLanguageList().find { it.rtasrLanguage == language }
        if (data != null) {
            return data
        }
        // This last fallback indexes the list directly: index 1 for a Chinese UI, 0 otherwise, so
        // the list needs at least two entries.
        return if (isChinese(mApp)) getTranslationLanguageList()[1] else getTranslationLanguageList()[0]
    }

    fun getToLanguageTranslationData(): LanguageTranslationData {
        if (mToLanguageTranslationData != null) {
            return mToLanguageTranslationData!!
        }

        // Unlike getLanguageTranslationData, the raw locale code is used without remapping, so a
        // Chinese locale looks up "zh".
        var language = mApp.resources.configuration.locale.language
        val data = getTranslationLanguageList().find { it.rtasrLanguage == language }
        if (data != null) {
            return data
        }
        return if (isChinese(mApp)) getTranslationLanguageList()[1] else getTranslationLanguageList()[0]
    }

    /**
     * 进行文字翻译
     *
     * @param text              用户语音的文本
     * @param aiCallback       AIModelManagerV2.OnAIModelCallback
     * @param unBoundStatus     unBound 的翻译状态, 其他的状态不需要传递这个字段
     */
    fun textTranslation(text: String, aiCallback: AIModelManagerV2.OnAIModelCallback, unBoundStatus: Int = -1): Unit {
        // The source text is forwarded before any translation starts.
        VoiceManagerV2.sendTranslationResult(text)
        if (AIServiceConfig.isMicrosoft()) { // 微软

            // The Microsoft path needs only the target language, taken from mToLanguage. Any
            // running SDK activity is stopped first, and the result stops DcsTtsPlayer before
            // being spoken with the voice from getToLanguageTranslationData.
            val leftTarget = Languages.formatMicrosoftTargetLang(mToLanguage, "en")
            MicrosoftSDKManage.instance.stop()
            MicrosoftSDKManage.instance.translate(text, leftTarget) {
                DcsTtsPlayer.stop()
                aiCallback.onComplete(it)
                MicrosoftSDKManage.instance.speak(it, getToLanguageTranslationData().ttsViuceName)
            }
        } else if (AIServiceConfig.isAISpark() || unBoundStatus == 2 ) { // 讯飞星火/ 没有绑定的状态强制走翻译流程
            // Reached when AISpark is selected, or when unBoundStatus is 2 and Microsoft is not
            // selected; if no branch matches, the callback is never invoked.
            val leftTarget = Languages.formatAISparkTargetLang(mLanguage, "zh")
            val rightTarget = Languages.formatAISparkTargetLang(mToLanguage, "en")
            // 若有一方是中文则直接翻译, 否则先翻译成中文
            if (leftTarget == "cn" || rightTarget == "cn") {
                translateITS(text, leftTarget, rightTarget, aiCallback)
            } else {
                // When neither side is "cn", the text makes two network hops: source to "cn", then
                // "cn" to rightTarget through translateITS.
                AISparkChainManager.translate(
                    text, leftTarget, "cn",
                    object : ResultCallback<String> {
                        override fun handleResponse(resp: String?) {
                            if (resp.isNullOrEmpty()) {
                                // A null or empty first hop reports failed_in_translation, while
                                // failures in the second hop report voice_assistant_common_error.
                                aiCallback.onAIModelError(getResString(R.string.failed_in_translation))
                            } else {
                                translateITS(
                                    resp,
                                    "cn",
                                    rightTarget,
                                    aiCallback
                                )
                            }
                        }

                        override fun handleError(errorMsg: String) {
                            aiCallback.onAIModelError(getResString(R.string.failed_in_translation))
                        }
                    })
            }
        }
    }


    /**
     * aiCallback has no default and comes last, so callers using the default codes must pass it as
     * a named argument.
     */
    fun translateITS(
        text: String,
        leftTarget: String = "cn",
        rightTarget: String = "en",
        aiCallback: AIModelManagerV2.OnAIModelCallback
    ) {
        Logger2.log("$TAG  translateITS leftLang = $leftTarget , rightLang = $rightTarget")
        AISparkChainManager.translate(
            text, leftTarget, rightTarget, object : ResultCallback<String> {
                override fun handleResponse(response: String?) {
                    if (response.isNullOrEmpty()) {
                        aiCallback.onAIModelError(getResString(R.string.voice_assistant_common_error))
                    } else {
                        // The callback gets the text first, then it is sent as output, and
                        // segmentation is reset before playback with a voice chosen from
                        // rightTarget.
                        aiCallback.onComplete(response)
                        VoiceManagerV2.sendTranslationResult(outputText = response)
                        DcsTtsPlayer.initSegmentation()
                        DcsTtsPlayer.play(
                            response,
                            true,
                            voice = getTranslationLanguageTtsName(rightTarget),
                            from = "translateITS"
                        )
                    }
                }

                override fun handleError(errorMsg: String) {
                    // Backend errors are reported with the common error string, and errorMsg is
                    // not passed on.
                    aiCallback.onAIModelError(getResString(R.string.voice_assistant_common_error))
                }
            })
    }

}
