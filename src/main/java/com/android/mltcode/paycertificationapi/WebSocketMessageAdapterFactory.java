/*
 * Serves WebSocketMessageAdapter to Gson for values declared as WebSocketMessage. For that type,
 * create fetches five delegate adapters through getDelegateAdapter and wraps them in a new
 * WebSocketMessageAdapter on each call. For any other type it returns null, so Gson goes on to its
 * remaining factories.
 */
package com.android.mltcode.paycertificationapi;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.telnevio.smartv3.util.websocket.data.AudioEndMessage;
import com.telnevio.smartv3.util.websocket.data.AudioTimeMessage;
import com.telnevio.smartv3.util.websocket.data.STTMessage;
import com.telnevio.smartv3.util.websocket.data.TTSMessage;
import com.telnevio.smartv3.util.websocket.data.WebSocketMessage;

public final class WebSocketMessageAdapterFactory implements TypeAdapterFactory {
    @Override
    @n51
    public <T> TypeAdapter<T> create(@u31 Gson gson, @u31 TypeToken<T> type) {
        zk.x0xO0oo(gson, "gson");
        zk.x0xO0oo(type, "type");
        // Only the raw type WebSocketMessage is matched, so a field declared as a subclass such as
        // STTMessage is not routed here.
        if (!zk.Oxx0IOOO(type.getRawType(), WebSocketMessage.class)) {
            return null;
        } else {
            // Passing this as the skipped factory keeps the lookup from handing back this
            // factory's own adapter.
            final TypeAdapter sttAdapter = gson.getDelegateAdapter(this, TypeToken.get(STTMessage.class));
            final TypeAdapter ttsAdapter = gson.getDelegateAdapter(this, TypeToken.get(TTSMessage.class));
            final TypeAdapter errorAdapter = gson.getDelegateAdapter(this, TypeToken.get(AudioEndMessage.class));
            final TypeAdapter audioEndAdapter = gson.getDelegateAdapter(this, TypeToken.get(AudioTimeMessage.class));
            final TypeAdapter fallbackAdapter = gson.getDelegateAdapter(this, TypeToken.get(FallbackMessage.class));
            // The constructor assigns by position (stt, tts, error, audioEnd, fallback), so
            // argument order here, not the local names, decides which delegate serves each branch
            // of read.
            return (TypeAdapter<T>) new WebSocketMessageAdapter(sttAdapter, ttsAdapter, audioEndAdapter, errorAdapter, fallbackAdapter);
        }
    }
}
