/*
 * Helpers for state flows: shared sentinel objects, a factory that stores null as a sentinel, and
 * compare-and-set loops that apply a function to the current value. The three update variants
 * return nothing, the old value or the new value. Conversion to a buffered flow returns the state
 * flow itself when the requested buffering adds nothing.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.StateFlowImpl;

public final class StateFlowKt {
    @NonNull2
    public static final NamedSentinel NONE_SENTINEL = new NamedSentinel("NONE");
    @NonNull2
    public static final NamedSentinel PENDING_SENTINEL = new NamedSentinel("PENDING");

    public static final NamedSentinel getNone() {
        return NONE_SENTINEL;
    }

    public static final NamedSentinel getPending() {
        return PENDING_SENTINEL;
    }

    @NonNull2
    public static final <T> MutableStateFlow<T> createStateFlow(T t) {
        // A null initial value is stored as the null sentinel, so the flow never holds a raw null.
        if (t == null) {
            t = (T) NullSentinel.INSTANCE;
        }
        return new StateFlowImpl(t);
    }

    public static final <T> void update(@NonNull2 MutableStateFlow<T> mutableStateFlow, @NonNull2 Function1<? super T, ? extends T> function1) {
        Object value;
        // Retries until no other writer changed the value between the read and the
        // compare-and-set, so the function may run several times.
        do {
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet((T) value, function1.invoke((T) value)));
    }

    public static final <T> T getAndUpdate(@NonNull2 MutableStateFlow<T> mutableStateFlow, @NonNull2 Function1<? super T, ? extends T> function1) {
        Object value;
        do {
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet((T) value, function1.invoke((T) value)));
        return (T) value;
    }

    public static final <T> T updateAndGet(@NonNull2 MutableStateFlow<T> mutableStateFlow, @NonNull2 Function1<? super T, ? extends T> function1) {
        Object value;
        Object invoke;
        do {
            value = mutableStateFlow.getValue();
            invoke = function1.invoke((T) value);
        } while (!mutableStateFlow.compareAndSet((T) value, (T) invoke));
        return (T) invoke;
    }

    @NonNull2
    public static final <T> BufferedFlow<T> toBufferedFlow(@NonNull2 StateFlow<? extends T> stateFlow, @NonNull2 CoroutineContext coroutineContext, int i, @NonNull2 BufferOverflow bufferOverflow) {
        // Capacity 0, 1 or -2 with DROP_OLDEST is returned as-is; for example, capacity 1 keeps
        // only the latest value, as a state flow already does.
        if (((i >= 0 && i < 2) || i == -2) && bufferOverflow == BufferOverflow.DROP_OLDEST) {
            return (BufferedFlow<T>) stateFlow;
        }
        return ChannelFactory2.createBufferedFlow(stateFlow, coroutineContext, i, bufferOverflow);
    }
}
