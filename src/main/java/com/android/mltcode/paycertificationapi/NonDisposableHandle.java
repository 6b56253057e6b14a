/*
 * Do-nothing handle. Disposing it has no effect, it reports no parent, and it turns down every
 * child cancellation by returning false.
 */
package com.android.mltcode.paycertificationapi;

import kotlinx.coroutines.oI0IIXIo;

@Keep2
public final class NonDisposableHandle implements Disposable2, ChildCancellationHandle {

    @NonNull2
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override
    public void dispose() {
    }

    @Override
    @Nullable3
    public oI0IIXIo getParent() {
        return null;
    }

    @Override
    public boolean childCancelled(@NonNull2 Throwable cause) {
        return false;
    }

    @Override
    @NonNull2
    public String toString() {
        return "NonDisposableHandle";
    }
}
