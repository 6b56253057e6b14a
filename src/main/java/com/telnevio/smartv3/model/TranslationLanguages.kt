package com.telnevio.smartv3.model

import com.android.mltcode.paycertificationapi.AIServiceConfig
import com.valrevia.smable3.entity.Languages

/**
 * The languages the translator offers, English first and Chinese second, each named in its own
 * language; rtasrLanguage is the code of the speech service in use (Microsoft's or SparkChain's).
 */
fun getTranslationLanguageList(): List<LanguageTranslationData> {
    val microsoft = AIServiceConfig.isMicrosoft()
    return TRANSLATION_LANGUAGES.map { code ->
        val locale = Languages.codeToLanguage(code)
        val spark = Languages.formatAISparkTargetLang(code, "")
        LanguageTranslationData(
            name = locale.getDisplayName(locale).replaceFirstChar { it.uppercase(locale) },
            asrLanguage = ASR_LANGUAGES[spark] ?: spark,
            rtasrLanguage = if (microsoft) Languages.formatMicrosoftTargetLang(code, "") else spark,
            ttsViuceName = TTS_VOICES[spark].orEmpty(),
        )
    }
}

/**
 * The voice that speaks a language (a SparkChain language code); "" leaves the choice to the
 * speech service.
 */
fun getTranslationLanguageTtsName(language: String): String = TTS_VOICES[language].orEmpty()

private val TRANSLATION_LANGUAGES = listOf(
    Languages.ENGLISH, Languages.CHINESE, Languages.JAPANESE, Languages.KOREAN, Languages.FRENCH,
    Languages.GERMAN, Languages.SPANISH, Languages.RUSSIAN, Languages.ITALIAN, Languages.PORTUGUESE,
    Languages.ARABIC, Languages.THAI, Languages.VIETNAMESE,
)

private val ASR_LANGUAGES = mapOf("cn" to "zh_cn", "en" to "en_us")

private val TTS_VOICES = mapOf("en" to "x4_lingxiaolu_en")
