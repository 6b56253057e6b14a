/*
 * Carries a speech message's type and duration, with sessionId and request_id overriding the
 * WebSocketMessage base members.
 */
package com.telnevio.smartv3.util.websocket.data

import androidx.annotation.Keep
import androidx.annotation.NonNull

@Keep
data class TTSMessage (
    @NonNull val type: String,
    val duration: Float,
    @NonNull override val sessionId: String,
    @NonNull override val request_id: String
) : WebSocketMessage()
