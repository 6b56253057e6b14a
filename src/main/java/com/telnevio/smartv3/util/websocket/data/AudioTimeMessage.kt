/*
 * Text message with a type string; sessionId defaults to empty and request_id may be null.
 */
package com.telnevio.smartv3.util.websocket.data

import androidx.annotation.Keep

@Keep
data class AudioTimeMessage(
    val message: String,
    override val sessionId: String? ="",
    val type: String,
    override val request_id: String?
): WebSocketMessage()
