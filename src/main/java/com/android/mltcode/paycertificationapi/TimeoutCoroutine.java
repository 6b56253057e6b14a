/*
 * Coroutine that runs on the caller continuation's context and records a timeout length in
 * milliseconds. nameString() appends this length, such as "(timeMillis=500)", after the inherited
 * name. As a Runnable, run() passes timeMillis, DelayKt.oxoX of the context and this coroutine to
 * TimeoutKt.oIX0oI, then passes the result to cancelCoroutine.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.coroutines.Continuation;
import kotlin.jvm.JvmField;

import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.TimeoutKt;

public final class TimeoutCoroutine<U, T extends U> extends ResumableCoroutine<T> implements Runnable {
    @JvmField
    public final long timeMillis;

    public TimeoutCoroutine(long timeMillis, @NonNull2 Continuation<? super U> continuation) {
        super(continuation.getContext(), continuation);
        this.timeMillis = timeMillis;
    }

    @Override // com.android.mltcode.paycertificationapi.ResumableCoroutine
    @NonNull2
    public String nameString() {
        return super.nameString() + "(timeMillis=" + this.timeMillis + ")";
    }

    @Override
    public void run() {
        cancelCoroutine(TimeoutKt.oIX0oI(this.timeMillis, DelayKt.oxoX(getContext()), this));
    }
}
