/*
 * Decodes incoming WebSocket JSON into one of five message kinds, picking a delegate adapter by
 * the object's type field and, past those names, by the presence of an audio_end key. read parses
 * the whole value into a tree once, inspects it, then hands that same tree to the chosen delegate,
 * so delegates see every field including type. The five delegates are fixed at construction.
 * Encoding is not offered: write always throws.
 */
package com.android.mltcode.paycertificationapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public final class WebSocketMessageAdapter extends TypeAdapter {
    public final TypeAdapter sttAdapter;
    public final TypeAdapter ttsAdapter;
    public final TypeAdapter errorAdapter;
    public final TypeAdapter audioEndAdapter;
    public final TypeAdapter fallbackAdapter;

    public WebSocketMessageAdapter(TypeAdapter sttAdapter, TypeAdapter ttsAdapter, TypeAdapter errorAdapter, TypeAdapter audioEndAdapter, TypeAdapter fallbackAdapter) {
        this.sttAdapter = sttAdapter;
        this.ttsAdapter = ttsAdapter;
        this.errorAdapter = errorAdapter;
        this.audioEndAdapter = audioEndAdapter;
        this.fallbackAdapter = fallbackAdapter;
    }

    @Override
    public Object read(JsonReader input) {
        zk.x0xO0oo(input, "input");
        JsonElement jsonElement = JsonParser.parseReader(input);
        // A top-level value that is not a JSON object makes Gson throw here, before any dispatch.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        JsonElement element = jsonObject.get("type");
        // A missing type field leaves this null.
        String typeElement = null;
        if (element != null) {
           typeElement = element.getAsString();
        }

        // Type names are tried in order stt, tts, error; past them, an audio_end key picks
        // audioEndAdapter, and otherwise fallbackAdapter takes the message.
        if (zk.Oxx0IOOO(typeElement, "stt")) {
           return this.sttAdapter.fromJsonTree(jsonElement);
        } else if (zk.Oxx0IOOO(typeElement, "tts")) {
            return this.ttsAdapter.fromJsonTree(jsonElement);
        } else if (zk.Oxx0IOOO(typeElement, "error")) {
            return this.errorAdapter.fromJsonTree(jsonElement);
        } else {
           // Example: {"type":"x","audio_end":1} goes to audioEndAdapter, while {"type":"x"} goes
           // to fallbackAdapter.
           return jsonObject.has("audio_end") ? this.audioEndAdapter.fromJsonTree(jsonElement) : this.fallbackAdapter.fromJsonTree(jsonElement);
        }
    }

    @Override
    public void write(JsonWriter writer, Object value) {
        throw new UnsupportedOperationException("Not supported");
    }
}
