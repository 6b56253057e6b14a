/*
 * Adapts a Disposable to cancellation: when cancelled, it disposes the handle it was built with.
 */
package com.android.mltcode.paycertificationapi;

/**
 * A cancel handler that disposes the given handle.
 */
public final class DisposeOnCancelHandler extends CancelHandler {
    @NotNull
    public final Disposable handle;

    public DisposeOnCancelHandler(@NotNull Disposable handle) {
        this.handle = handle;
    }

    @Override
    public Object invoke(Object cause) {
        // The cause must be a Throwable or null, since it is cast; it is not used when disposing.
        this.onCancellation((Throwable) cause);
        return Unit.INSTANCE;
    }

    @Override
    public void onCancellation(@Nullable2 Throwable cause) {
        this.handle.dispose();
    }
}
