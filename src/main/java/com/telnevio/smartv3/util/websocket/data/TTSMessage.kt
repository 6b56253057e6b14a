package com.telnevio.smartv3.util.websocket.data

import androidx.annotation.Keep
import com.android.mltcode.paycertificationapi.NonNull2

/**
 * sessionId and request_id override WebSocketMessage's members; duration has no default and must
 * always be given.
 */
@Keep
data class TTSMessage (
    @NonNull2 val type: String,
    val duration: Float,
    @NonNull2 override val sessionId: String,
    @NonNull2 override val request_id: String
) : WebSocketMessage()
