/*
 * Contract for path-based playback: a suspend-style playAsync that completes through a Kotlin
 * Continuation, forcePlay, enqueue (which accepts null), stop, and a Channel of String messages.
 */
package com.android.mltcode.paycertificationapi;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.channels.Channel;

public interface MessageChannelClient {

    @Nullable2
    Object playAsync(@NonNull String path, @NonNull Continuation<? super Unit> $completion);

    void forcePlay(@NonNull String path);

    @NonNull
    Channel<String> getMessages();

    void enqueue(@Nullable2 String path);

    void stop();
}
