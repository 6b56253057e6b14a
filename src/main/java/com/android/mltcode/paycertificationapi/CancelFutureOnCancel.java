/*
 * Adapts a Future to a Throwable callback: invoke casts its argument to Throwable and passes it to
 * handleError, which cancels the future only for a non-null cause, without interrupting a running
 * task.
 */
package com.android.mltcode.paycertificationapi;

import java.util.concurrent.Future;

import kotlin.Unit;

public final class CancelFutureOnCancel extends AbstractBase {
    public final @NonNull2 Future<?> future;

    public CancelFutureOnCancel(@NonNull2 Future<?> future) {
        this.future = future;
    }

    @Override
    public Object invoke(Object obj) {
        // An argument that isn't a Throwable fails here with ClassCastException.
        handleError((Throwable) obj);
        return Unit.INSTANCE;
    }

    @Override
    @NonNull2
    public String toString() {
        return "CancelFutureOnCancel[" + future + "]";
    }

    @Override
    public void handleError(@Nullable3 Throwable cause) {
        if (cause != null) {
            future.cancel(false);
        }
    }
}
