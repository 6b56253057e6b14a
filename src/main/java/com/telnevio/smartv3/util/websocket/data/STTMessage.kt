/*
 * Carries text with its duration and target language; translation defaults to empty, tts_end to
 * null, and both ids are required.
 */
package com.telnevio.smartv3.util.websocket.data

import androidx.annotation.Keep

@Keep
data class STTMessage(
    val type: String,
    val duration: Float,
    val to_lang: String,
    val translation: String?="",
    val text: String,
    val tts_end: Int ?=null,
    override val sessionId: String,
    override val request_id: String
): WebSocketMessage()
