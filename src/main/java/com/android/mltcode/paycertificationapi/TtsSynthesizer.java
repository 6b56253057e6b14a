package com.android.mltcode.paycertificationapi;

import com.telnevio.smartv3.util.tts.TTSData;

import kotlin.coroutines.Continuation;

/**
 * Suspend signature as seen from Java: the String result comes back through the continuation.
 */
public interface TtsSynthesizer {
    public void cancel();

    @Nullable2
    public Object synthesize(@NonNull2 TTSData ttsData, @NonNull2 CoroutineScope coroutineScope, @NonNull2 Continuation<? super String> continuation);
}
