/*
 * Adapts a kotlinx.coroutines type to RxJava's Cancellable. cancel() passes the stored job to
 * oI0IIXIo.oIX0oI.II0xO0 with the fixed arguments null, 1, null.
 */
package com.android.mltcode.paycertificationapi;

import io.reactivex.rxjava3.functions.Cancellable;

import kotlinx.coroutines.oI0IIXIo;

public final class JobCanceller implements Cancellable {
    @NonNull2
    public final oI0IIXIo job;

    public JobCanceller(@NonNull2 oI0IIXIo job) {
        this.job = job;
    }

    @Override // io.reactivex.rxjava3.functions.Cancellable
    public void cancel() {
        oI0IIXIo.oIX0oI.II0xO0(this.job, null, 1, null);
    }
}
