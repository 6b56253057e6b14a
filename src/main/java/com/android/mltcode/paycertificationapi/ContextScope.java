package com.android.mltcode.paycertificationapi;

import kotlin.coroutines.CoroutineContext;

public final class ContextScope implements CoroutineScope {

    @NonNull2
    public final CoroutineContext coroutineContext;

    public ContextScope(@NonNull2 CoroutineContext context) {
        // Kept as given, with no copy or null check.
        this.coroutineContext = context;
    }

    @Override
    @NonNull2
    public CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    @NonNull2
    public String toString() {
        // Uses the getter, matching what getCoroutineContext() returns.
        return "CoroutineScope(coroutineContext=" + getCoroutineContext() + ')';
    }
}
