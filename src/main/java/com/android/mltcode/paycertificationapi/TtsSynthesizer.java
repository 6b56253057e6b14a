/*
 * Text-to-speech contract. synthesize uses Kotlin's suspend calling convention, so it may return a
 * suspension marker and deliver its String through the continuation instead; cancel is declared
 * separately.
 */
package com.android.mltcode.paycertificationapi;

import com.telnevio.smartv3.util.tts.TTSData;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import androidx.annotation.NonNull;

public interface TtsSynthesizer {
    public void cancel();

    @Nullable2
    public Object synthesize(@NonNull TTSData ttsData, @NonNull CoroutineScope coroutineScope, @NonNull Continuation<? super String> continuation);
}
