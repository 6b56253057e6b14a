/*
 * Bridges a coroutine to a ValueSubject: a completed result is pushed with onNext, and
 * cancellation or failure is reported with onError carrying the cause.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.JvmField;
import kotlinx.coroutines.AbstractCoroutine;

public final class ValueCoroutine<T> extends AbstractCoroutine<T> {
    @JvmField
    @NonNullValue
    public final ValueSubject<T> subject = new ValueSubject<>(this);

    public ValueCoroutine(@NonNullValue CoroutineContext parentContext) {
        super(parentContext, true, true);
    }

    @Override
    public void onCompleted(T value) {
        this.subject.onNext(value);
    }

    @Override
    public void onCancelled(@NonNullValue Throwable cause, boolean handled) {
        this.subject.onError(cause);
    }
}
