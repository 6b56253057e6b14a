/*
 * Job completion handler that disposes the handle it was built with when invoked, ignoring the
 * cause.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.Unit;

/**
 * Completion handler that disposes the given handle when invoked.
 */

public final class DisposeOnCancel extends JobNodeHandle {
    @NonNull2
    public final Disposable2 job2;

    public  DisposeOnCancel (@NonNull2 Disposable2 job2){
        this.job2 = job2;
    }

    @Override
    public Object invoke(Object o) {
        // The argument is cast to Throwable, so anything other than a Throwable or null throws
        // ClassCastException.
        onCancel((Throwable) o);
        return Unit.INSTANCE;
    }

    @Override
    public void onCancel(@Nullable2 Throwable cause) {
        job2.dispose();
    }
}
