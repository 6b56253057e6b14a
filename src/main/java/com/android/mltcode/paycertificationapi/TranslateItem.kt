package com.android.mltcode.paycertificationapi

/**
 * One sentence of a websocket translation as the conversation shows it: the recognised text, its
 * translation into to_lang, the box (device) type that heard it; the server's tts_end (endTime 1)
 * closes it (status 1), until then a newer result of the same sentence replaces it.
 */
data class TranslateItem(
    val audioType: Int,
    val type: String,
    val duration: Float,
    val sessionId: String,
    val translation: String,
    val text: String,
    val to_lang: String,
    val endTime: Int? = null,
) {
    val status: Int get() = if (endTime == 1) 1 else 0
}
