package com.android.mltcode.paycertificationapi;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.channels.Channel;

public interface MessageChannelClient {

    /**
     * Kotlin suspend function seen from Java: the caller passes the Continuation, and the result
     * may be a suspension marker.
     */
    @Nullable2
    Object sendMessage(@NonNull String message, @NonNull Continuation<? super Unit> $completion);

    void postMessage(@NonNull String message);

    @NonNull
    Channel<String> getMessages();

    void onMessage(@Nullable2 String message);

    void stop();
}
