/*
 * Wraps a fixed coroutine context as a scope, returning that same context unchanged and describing
 * it in a readable string.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.coroutines.CoroutineContext;
import androidx.annotation.NonNull;

public final class ContextScope implements CoroutineScope {

    @NonNull
    public final CoroutineContext coroutineContext;

    public ContextScope(@NonNull CoroutineContext context) {
        this.coroutineContext = context;
    }

    @Override
    @NonNull
    public CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    @NonNull
    public String toString() {
        // Prints the context inside a "CoroutineScope(...)" wrapper.
        return "CoroutineScope(coroutineContext=" + getCoroutineContext() + ')';
    }
}
