/*
 * Turns a Java Stream into a BufferedFlow by wrapping it in a kotlinx StreamFlow.
 */
package com.android.mltcode.paycertificationapi;

import java.util.stream.Stream;

import kotlinx.coroutines.stream.StreamFlow;

public final class StreamFlows {
    @NonNull2
    public static final <T> BufferedFlow<T> asFlow(@NonNull2 Stream<T> stream) {
        return new StreamFlow<>(stream);
    }
}
