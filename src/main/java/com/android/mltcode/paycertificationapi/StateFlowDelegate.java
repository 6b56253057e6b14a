/*
 * Wraps a ValueHolder and forwards collect, getReplayCache and getValue directly to it. The
 * constructor also stores the supplied Job. fuse passes this wrapper, together with the requested
 * coroutine context, capacity and overflow policy, to StateFlowKt.fuseStateFlow.
 */
package com.android.mltcode.paycertificationapi;

import java.util.List;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;

public final class StateFlowDelegate<T> implements ValueHolder<T>, CancellableFlow<T>, FusibleFlow<T> {
    public final ValueHolder<T> source;
    @Nullable
    public final Job context;

    public StateFlowDelegate(@NotNull ValueHolder<? extends T> source, @Nullable Job context) {
        this.context = context;
        // The cast stores a ValueHolder of a subtype as ValueHolder<T>; values are only read from
        // it and returned as T.
        this.source = (ValueHolder<T>) source;
    }

    @Nullable
    @Override
    public Object collect(@NotNull FlowCollector<? super T> flowCollector, @NotNull Continuation<?> continuation) {
        // The source's result is returned unchanged, including any suspension marker, so this
        // wrapper adds no buffering or context switch.
        return this.source.collect(flowCollector, continuation);
    }

    @NotNull
    @Override
    public Flow<T> fuse(@NotNull CoroutineContext coroutineContext, int capacity, @NotNull BufferOverflow onBufferOverflow) {
        return StateFlowKt.fuseStateFlow(this, coroutineContext, capacity, onBufferOverflow);
    }

    @NotNull
    @Override
    public List<T> getReplayCache() {
        return this.source.getReplayCache();
    }

    @Override
    public T getValue() {
        return this.source.getValue();
    }
}
