/*
 * Abstract contract that tests whether an event is accepted and builds a non-null array of
 * coroutine continuations for it.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.annotation.NonNull;

public abstract class FilterChain2<F> {
    public abstract boolean accepts(F event);

    @NonNull
    public abstract Continuation<Unit>[] createContinuations(F createContinuation);
}
