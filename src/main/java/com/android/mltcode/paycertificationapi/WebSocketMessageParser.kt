/*
 * Holds a shared Gson instance with WebSocketMessageAdapterFactory registered, and uses it to turn
 * JSON text into a WebSocketMessage.
 */
package com.android.mltcode.paycertificationapi

import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.telnevio.smartv3.util.websocket.data.WebSocketMessage

object WebSocketMessageParser {
    /**
     * Exposed as a plain static field for Java callers.
     */
    @JvmField
    val gson: Gson = GsonBuilder()
        .registerTypeAdapterFactory(WebSocketMessageAdapterFactory())
        .create()

    fun parseMessage(jsonStr: String): WebSocketMessage? {
        return try {
            gson.fromJson(jsonStr, WebSocketMessage::class.java)
        } catch (e: Exception) {
            Log.e("WebSocket", "Failed to parse WS message", e)
            null
        }
    }
}
