package com.telnevio.smartv3.model

import java.io.Serializable

/**
 * A language of the translator: its shown name and the codes the speech recognition (asr,
 * real-time rtasr) and the voice (tts) services take for it.
 */
data class LanguageTranslationData(
    var name: String = "",
    var asrLanguage: String = "",
    var rtasrLanguage: String = "",
    var ttsViuceName: String = "",
) : Serializable
