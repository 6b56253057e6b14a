package com.valrevia.smable3.entity

import java.util.Locale

/**
 * The language codes the watch uses (its menu languages, language packs and the languages of
 * recordings to transcribe or translate), and how they map to locales and to the codes of the
 * speech services.
 */
object Languages {
    const val CHINESE = 0x00
    const val ENGLISH = 0x01
    const val GERMAN = 0x02
    const val SPANISH = 0x03
    const val FRENCH = 0x04
    const val ITALIAN = 0x05
    const val PORTUGUESE = 0x06
    const val RUSSIAN = 0x07
    const val JAPANESE = 0x08
    const val KOREAN = 0x09
    const val ARABIC = 0x0A
    const val TURKISH = 0x0B
    const val THAI = 0x0C
    const val VIETNAMESE = 0x0D
    const val INDONESIAN = 0x0E
    const val DUTCH = 0x0F
    const val POLISH = 0x10
    const val HINDI = 0x11
    const val TRADITIONAL_CHINESE = 0x12

    private class Language(val locale: Locale, val spark: String, val microsoft: String)

    private val LANGUAGES = mapOf(
        CHINESE to Language(Locale.SIMPLIFIED_CHINESE, "cn", "zh-CN"),
        ENGLISH to Language(Locale.ENGLISH, "en", "en-US"),
        GERMAN to Language(Locale.GERMAN, "de", "de-DE"),
        SPANISH to Language(Locale("es"), "es", "es-ES"),
        FRENCH to Language(Locale.FRENCH, "fr", "fr-FR"),
        ITALIAN to Language(Locale.ITALIAN, "it", "it-IT"),
        PORTUGUESE to Language(Locale("pt"), "pt", "pt-PT"),
        RUSSIAN to Language(Locale("ru"), "ru", "ru-RU"),
        JAPANESE to Language(Locale.JAPANESE, "ja", "ja-JP"),
        KOREAN to Language(Locale.KOREAN, "ko", "ko-KR"),
        ARABIC to Language(Locale("ar"), "ar", "ar-SA"),
        TURKISH to Language(Locale("tr"), "tr", "tr-TR"),
        THAI to Language(Locale("th"), "th", "th-TH"),
        VIETNAMESE to Language(Locale("vi"), "vi", "vi-VN"),
        INDONESIAN to Language(Locale("in"), "id", "id-ID"),
        DUTCH to Language(Locale("nl"), "nl", "nl-NL"),
        POLISH to Language(Locale("pl"), "pl", "pl-PL"),
        HINDI to Language(Locale("hi"), "hi", "hi-IN"),
        TRADITIONAL_CHINESE to Language(Locale.TRADITIONAL_CHINESE, "zh_tw", "zh-TW"),
    )

    /** The locale of a watch language code; English for a code the app does not know. */
    @JvmStatic
    fun codeToLanguage(code: Int): Locale = LANGUAGES[code]?.locale ?: Locale.ENGLISH

    /** The watch code of [locale]'s language, or ENGLISH. */
    @JvmStatic
    fun languageToCode(locale: Locale): Int =
        LANGUAGES.entries.firstOrNull {
            it.value.locale.language == locale.language && it.value.locale.country == locale.country
        }?.key
            ?: LANGUAGES.entries.firstOrNull { it.value.locale.language == locale.language }?.key ?: ENGLISH

    /** The code the Spark speech service uses for a watch language, or [default]. */
    @JvmStatic
    fun formatAISparkTargetLang(code: Int, default: String = "cn"): String = LANGUAGES[code]?.spark ?: default

    /** The code the Microsoft speech service uses for a watch language, or [default]. */
    @JvmStatic
    fun formatMicrosoftTargetLang(code: Int, default: String): String = LANGUAGES[code]?.microsoft ?: default
}
