/*
 * Holds a WebSocket ping/pong message's type, request id and session id, and supplies the fixed
 * ping command text.
 */
package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.util.websocket.data.WebSocketMessage

data class PingPongMessage(
    val type: String,
    override val request_id: String?,
    override val sessionId: String?
) : WebSocketMessage() {

    /**
     * Mengembalikan perintah ping dalam bentuk JSON String
     */
    fun pingCommand() : String {
        // The type field is not used: the result always says type ping and ends with a space.
        return "{\"type\":\"ping\"} "
    }

    override fun toString(): String {
        return "PingPongMessage(type=$type, request_id=$request_id, sessionId=$sessionId)"
    }
}
