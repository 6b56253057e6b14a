/*
 * Immutable holder that pairs a Flow with the channel settings for buffering it: capacity, the
 * action on buffer overflow, and the coroutine context. Each value is set once in the constructor
 * and read through public final fields.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;

public final class ChannelFlow<T> {
    @ExposedField
    @NotNull
    public final Flow<T> flow;

    @ExposedField
    public final int capacity;

    @ExposedField
    @NotNull
    public final BufferOverflow onBufferOverflow;

    @ExposedField
    @NotNull
    public final CoroutineContext context;

    public ChannelFlow(@NotNull Flow<? extends T> flow, int capacity, @NotNull BufferOverflow onBufferOverflow, @NotNull CoroutineContext context) {
        // Accepts a flow of any subtype of T and stores it as Flow<T> through an unchecked cast.
        this.flow = (Flow<T>) flow;
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
        this.context = context;
    }
}
