/*
 * Runs a Unit-returning coroutine whose uncaught job exceptions go to CoroutineErrors together
 * with its context; returning true marks each exception as handled.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;

public class UnitJobCoroutine extends AbstractCoroutine<Unit> {
    public UnitJobCoroutine(@NonNullValue CoroutineContext parentContext, boolean active) {
        super(parentContext, true, active);
    }

    @Override
    public boolean handleJobException(@NonNullValue Throwable exception) {
        CoroutineErrors.handle(getContext(), exception);
        return true;
    }
}
