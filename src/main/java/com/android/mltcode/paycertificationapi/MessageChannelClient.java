package com.android.mltcode.paycertificationapi;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.channels.X0o0xo;

public interface MessageChannelClient {

    /**
     * Kotlin suspend function seen from Java: the caller passes the Continuation, and the result
     * may be a suspension marker.
     */
    @Nullable2
    Object sendMessage(@NonNull2 String message, @NonNull2 Continuation<? super Unit> $completion);

    void postMessage(@NonNull2 String message);

    @NonNull2
    X0o0xo<String> getMessages();

    void onMessage(@Nullable2 String message);

    void stop();
}
