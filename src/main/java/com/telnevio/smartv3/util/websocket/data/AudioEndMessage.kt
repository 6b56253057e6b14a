/*
 * Signals the end of audio with its duration, language, and request and session ids; pcmPath stays
 * mutable and optional.
 */
package com.telnevio.smartv3.util.websocket.data

import androidx.annotation.Keep

@Keep
data class AudioEndMessage(
    val duration: Float,
    val audio_end: Boolean,
    val lang: String,
    override val request_id: String,
    override val sessionId: String,
    var pcmPath: String? = "",
): WebSocketMessage()
