/*
 * Static helpers for attaching a suppressed throwable to another and for building a cancellation
 * exception that carries a cause.
 */
package com.android.mltcode.paycertificationapi;

import java.util.concurrent.CancellationException;

public final class CoroutineExceptions {
    public static final void addSuppressedException(@NonNull2 Throwable original, @NonNull2 Throwable suppressed) {
        ThrowableSupport.addSuppressed(original, suppressed);
    }

    @NonNull2
    public static final CancellationException createCancellationException(@Nullable3 String message, @Nullable3 Throwable cause) {
        // java.util.concurrent.CancellationException has no constructor that takes a cause, so the
        // cause is attached afterwards with initCause.
        CancellationException ioExp = new CancellationException(message);
        ioExp.initCause(cause);
        return ioExp;
    }
}
