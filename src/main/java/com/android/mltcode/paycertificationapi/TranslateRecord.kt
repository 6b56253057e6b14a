package com.android.mltcode.paycertificationapi

/**
 * One line of a conversation the translation screens show: who spoke (the view type: 1 the
 * earbud / first person, 2 the phone / second person), the text, its translation, whether it is
 * a spoken answer (tts type 1) and its audio file.
 */
interface TranslateRecord {
    fun getViewType(): Int?
    fun getOriginalText(): String?
    fun setOriginalText(text: String?)
    fun getTranslatedText(): String?
    fun setTranslatedText(text: String?)
    fun getTtsType(): Int
    fun setTtsType(type: Int)
    fun getAudioPath(): String?
    fun setAudioPath(path: String?)
}
