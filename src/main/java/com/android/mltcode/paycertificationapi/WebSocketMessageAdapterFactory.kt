/*
 * Gson factory that provides the reader for WebSocketMessage. It collects delegate adapters for
 * the concrete message classes and wraps them in MessageTypeAdapter, which chooses one delegate
 * for each incoming JSON object.
 */
package com.android.mltcode.paycertificationapi

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.telnevio.smartv3.util.websocket.data.AudioEndMessage
import com.telnevio.smartv3.util.websocket.data.AudioTimeMessage
import com.telnevio.smartv3.util.websocket.data.STTMessage
import com.telnevio.smartv3.util.websocket.data.TTSMessage
import com.telnevio.smartv3.util.websocket.data.WebSocketMessage

class WebSocketMessageAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Returning null tells Gson this factory does not handle the type, so Gson tries the other
        // factories.
        if (type.rawType != WebSocketMessage::class.java) return null

        // getDelegateAdapter skips this factory, so each concrete class gets the next adapter Gson
        // would choose. The casts to TypeAdapter<T> are unchecked.
        val sttAdapter = gson.getDelegateAdapter(this, TypeToken.get(STTMessage::class.java)) as TypeAdapter<T>
        val ttsAdapter = gson.getDelegateAdapter(this, TypeToken.get(TTSMessage::class.java)) as TypeAdapter<T>
        val audioEndAdapter = gson.getDelegateAdapter(this, TypeToken.get(AudioEndMessage::class.java)) as TypeAdapter<T>
        val audioTimeAdapter = gson.getDelegateAdapter(this, TypeToken.get(AudioTimeMessage::class.java)) as TypeAdapter<T>
        val pingPongAdapter = gson.getDelegateAdapter(this, TypeToken.get(PingPongMessage::class.java)) as TypeAdapter<T>

        // The delegates are passed by position, so their order must match the MessageTypeAdapter
        // constructor.
        return MessageTypeAdapter(
            sttAdapter,
            ttsAdapter,
            audioTimeAdapter,
            audioEndAdapter,
            pingPongAdapter
        ) as TypeAdapter<T>
    }
}
