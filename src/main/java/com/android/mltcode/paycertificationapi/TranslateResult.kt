package com.android.mltcode.paycertificationapi

/**
 * One recognised sentence with its translation, as a conversation keeps it: personType is who
 * spoke (ChatShowType's flag), language and subLanguage the spoken and the translated language,
 * costTime the seconds it took.
 */
data class TranslateResult(
    val originalText: String? = null,
    val translatedText: String? = null,
    val audioPath: String? = null,
    val personType: Int? = null,
    val language: String? = null,
    val subLanguage: String? = null,
    val costTime: Float? = null,
)
