/*
 * Cancels a Future when invoked with a non-null Throwable and returns Unit.INSTANCE; a null cause
 * leaves the future running.
 */
package com.android.mltcode.paycertificationapi;

import java.util.concurrent.Future;

public final class FutureCanceller extends CancellationHandler {

    @NotNull
    public final Future<?> future;

    public FutureCanceller(@NotNull Future<?> future) {
        this.future = future;
    }

    @Override
    public Object invoke(Object obj) {
        cancelOnError((Throwable) obj);
        return Unit.INSTANCE;
    }

    @Override
    public void cancelOnError(@Nullable2 Throwable cause) {
        if (cause != null) {
            // Passing false to cancel means a task that is already running is not interrupted.
            this.future.cancel(false);
        }
    }
}
