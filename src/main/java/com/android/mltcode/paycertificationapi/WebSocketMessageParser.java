/*
 * Singleton that turns JSON text into WebSocketMessage objects with one shared Gson, built once in
 * the static initializer with WebSocketMessageAdapterFactory registered so the factory's adapters
 * take part in every parse.
 */
package com.android.mltcode.paycertificationapi;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telnevio.smartv3.util.websocket.data.WebSocketMessage;

public final class WebSocketMessageParser {

    @NotNull
    public static final WebSocketMessageParser INSTANCE = new WebSocketMessageParser();

    @NotNull
    public static final Gson GSON;

    static {
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new WebSocketMessageAdapterFactory()).create();
        Intrinsics.checkNotNullExpressionValue(gson, "create(...)");
        GSON = gson;
    }

    @Nullable2
    public final WebSocketMessage parseMessage(@NotNull String jsonStr) {
        Intrinsics.checkNotNullParameter(jsonStr, "jsonStr");
        try {
            // Any exception from parsing or from a registered adapter is logged under the
            // WebSocket tag and turned into null, so callers must check for null instead of
            // catching.
            return GSON.fromJson(jsonStr, WebSocketMessage.class);
        } catch (Exception e) {
            Log.e("WebSocket", "Failed to parse WS message", e);
            return null;
        }
    }
}
