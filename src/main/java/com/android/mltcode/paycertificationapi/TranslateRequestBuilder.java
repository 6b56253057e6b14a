/*
 * Builds an OkHttp request for a secure WebSocket translation endpoint. Each setter stores one
 * query parameter in params, or addHeader stores a header in headers, and returns the builder for
 * chaining. build then appends params to the URL as encoded key=value pairs and copies headers
 * onto the request. Both maps keep insertion order, so parameters appear in the order they were
 * first set, and setting a key again replaces its value in place.
 */
package com.android.mltcode.paycertificationapi;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

@SourceDebugInfo("SMAP\nWebSocketRequestBuilder.kt\nKotlin\n*S Kotlin\n*F\n+ 1 WebSocketRequestBuilder.kt\ncom/sma/smartv3/util/websocket/WebSocketRequestBuilder\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 _Maps.kt\nkotlin/collections/MapsKt___MapsKt\n*L\n1#1,57:1\n1#2:58\n216#3,2:59\n*S KotlinDebug\n*F\n+ 1 WebSocketRequestBuilder.kt\ncom/sma/smartv3/util/websocket/WebSocketRequestBuilder\n*L\n42#1:59,2\n*E\n")
public final class TranslateRequestBuilder {
    @NeverNull
    public final Map<String, String> headers = new LinkedHashMap();
    @NeverNull
    public final Map<String, String> params = new LinkedHashMap();

    /**
     * Turns one map entry into key=value, URL-encoding both sides as UTF-8; for example, key to
     * with value zh CN gives to=zh+CN, since a space becomes a plus.
     */
    public static final CharSequence build$lambda$2(Map.Entry entry) {
        try {
            RuntimeChecks.checkNotNullParameter(entry, "<destruct>");
            String str = (String) entry.getKey();
            String str2 = (String) entry.getValue();
            return URLEncoder.encode(str, "UTF-8") + "=" + URLEncoder.encode(str2, "UTF-8");
        } catch (Throwable undeclared$ar$ds) {
            // URLEncoder.encode declares a checked exception, and rethrow passes any throwable on
            // unwrapped without a throws clause here.
            throw rethrow(undeclared$ar$ds);
        }
    }

    @NeverNull
    public final String buildUrl(@NeverNull String str, @NeverNull Map<String, String> map) {
        RuntimeChecks.checkNotNullParameter(str, "<this>");
        RuntimeChecks.checkNotNullParameter(map, "params");
        // An empty map returns the base unchanged, so no stray ? is appended.
        if (map.isEmpty()) {
            return str;
        }
        // Uses & when the base already contains ?, so existing query text is kept; for example,
        // base /ai/ws/translate with from=en and to=fr gives /ai/ws/translate?from=en&to=fr.
        return str + (StringUtils.contains$default(str, "?", false, 2, (Object) null) ? "&" : "?") + CollectionJoiner.joinToString$default((Iterable) map.entrySet(), "&", (CharSequence) null, (CharSequence) null, 0, (CharSequence) null, (EntryMapper<Map.Entry, CharSequence>) (TranslateRequestBuilder::build$lambda$2), 30, (Object) null);
    }

    @NeverNull
    public final TranslateRequestBuilder setFrom(@NeverNull String str) {
        RuntimeChecks.checkNotNullParameter(str, "lang");
        this.params.put("from", str);
        return this;
    }

    @NeverNull
    public final TranslateRequestBuilder addHeader(@NeverNull String str, @NeverNull String str2) {
        RuntimeChecks.checkNotNullParameter(str, "key");
        RuntimeChecks.checkNotNullParameter(str2, "value");
        this.headers.put(str, str2);
        return this;
    }

    @NeverNull
    public final TranslateRequestBuilder setSessionId(@NeverNull String str) {
        RuntimeChecks.checkNotNullParameter(str, "sessionId");
        this.params.put("sessionId", str);
        return this;
    }

    @NeverNull
    public final TranslateRequestBuilder setTts(boolean z) {
        // Booleans are sent as the strings true or false.
        this.params.put("tts", String.valueOf(z));
        return this;
    }

    @NeverNull
    public final TranslateRequestBuilder setAudioFrom(@NeverNull String str) {
        RuntimeChecks.checkNotNullParameter(str, "audioFrom");
        this.params.put("audioFrom", str);
        return this;
    }

    @NeverNull
    public final Request build() {
        Request.Builder builder = new Request.Builder().url(buildUrl("wss://" + ApiEndpoint.INSTANCE.getHostName() + "/ai/ws/translate", this.params));
        // This writes into the headers map itself, so it overrides any Content-Type set earlier
        // and stays in place for later build calls.
        addHeader("Content-Type", "application/json");
        // Headers are copied in insertion order, and a key whose value was replaced keeps its
        // original position.
        for (Map.Entry next : this.headers.entrySet()) {
            builder.addHeader((String) next.getKey(), (String) next.getValue());
        }
        return builder.build();
    }

    @NeverNull
    public final TranslateRequestBuilder setTtsLang(@NeverNull String str) {
        RuntimeChecks.checkNotNullParameter(str, "lang");
        this.params.put("ttsLang", str);
        return this;
    }

    @NeverNull
    public final TranslateRequestBuilder setSilenceTimeout(long j) {
        // The timeout is sent as its decimal string with no unit conversion.
        this.params.put("silenceTimeout", String.valueOf(j));
        return this;
    }

    @NeverNull
    public final TranslateRequestBuilder setStream(boolean z) {
        this.params.put("stream", String.valueOf(z));
        return this;
    }

    @NeverNull
    public final TranslateRequestBuilder setTo(@NeverNull String str) {
        RuntimeChecks.checkNotNullParameter(str, "lang");
        this.params.put("to", str);
        return this;
    }

    @NeverNull
    public final TranslateRequestBuilder setUid(@NeverNull String str) {
        RuntimeChecks.checkNotNullParameter(str, "id");
        this.params.put("uid", str);
        return this;
    }

    @NeverNull
    public final TranslateRequestBuilder setRoomId(@NeverNull String str) {
        RuntimeChecks.checkNotNullParameter(str, "roomId");
        this.params.put("roomId", str);
        return this;
    }

    @NeverNull
    public final TranslateRequestBuilder setModel(@NeverNull String str) {
        RuntimeChecks.checkNotNullParameter(str, "model");
        this.params.put("model", str);
        return this;
    }

    /** Rethrows a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The RuntimeException return type is never produced; it only lets callers write throw
        // rethrow(...) so the compiler sees the path end.
        throw (T) thrown;
    }
}
