/*
 * Cancellation handler that hands a cancellation back to the wrapped continuation.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.PublishedApi;
import kotlin.Unit;
import kotlin.jvm.JvmField;

import kotlinx.coroutines.I0Io;

/**
 * Handler that forwards its invocation to the wrapped continuation.
 */
@PublishedApi
public final class ContinuationCanceller extends CancellationNode {
    @NonNull2
    @JvmField
    public final I0Io<?> continuation;

    public ContinuationCanceller(@NonNull2 I0Io<?> continuation) {
        this.continuation = continuation;
    }

    /**
     * Casts the argument to Throwable, so any non-null value that is not a Throwable throws
     * ClassCastException before onCancellation runs.
     */
    @Override
    public Object invoke(Object o) {
        onCancellation((Throwable) o);
        return Unit.INSTANCE;
    }

    /**
     * The cause is not read; the continuation's IIXOooo is applied to getJob(), and that result is
     * passed to its IO method.
     */
    @Override
    public void onCancellation(@Nullable2 Throwable cause) {
        I0Io<?> continuation = this.continuation;
        continuation.IO(continuation.IIXOooo(getJob()));
    }
}
