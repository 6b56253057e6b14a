package com.telnevio.smartv3.ui.translate.sparkchain

import com.telnevio.smartv3.model.LanguageTranslationData
import com.telnevio.smartv3.model.getTranslationLanguageList

/**
 * A real-time recognition session: the spoken language and the one its text is translated into
 * (SparkChain codes), and the silence (ms) that ends a sentence; the voice that speaks the
 * translation (spoken only while isEnabled) and the spoken language's code for the recogniser.
 */
data class RtasrConfig(
    var language: String = "cn",
    var subLanguage: String = "en",
    var vadEos: Int = 2000,
    var ttsVoiceName: String = "",
    var asrLanguage: String = "",
    var isEnabled: Boolean = true,
) {
    /** The left (spoken) side's language: what is recognised. */
    var rtasrLanguage: String
        get() = language
        set(value) { language = value }

    /** The recogniser's language: asrLanguage where set, else the spoken language. */
    val recognizerLanguage: String
        get() = asrLanguage.ifEmpty { language }

    /** The right side's language: what the text is translated into. */
    var rightLanguage: String
        get() = subLanguage
        set(value) { subLanguage = value }

    // The two-person screen names the sides by ear: the speaking ear's language is recognised
    // ("right" setters) and translated into the other ear's language and voice ("left" setters).
    fun setLeftRtasrLanguage(value: String) { subLanguage = value }
    fun setLeftTtsVoiceName(value: String) { ttsVoiceName = value }
    fun setRightAsrLanguage(value: String) { asrLanguage = value }
    fun setRightRtasrLanguage(value: String) { language = value }

    companion object {
        private val instance = RtasrConfig()

        /** The configuration shared by the two-person screen's use cases. */
        @JvmStatic
        fun getInstance(): RtasrConfig = instance

        @JvmStatic
        fun getLanguageTranslationList(): List<LanguageTranslationData> = getTranslationLanguageList()
    }
}
