/*
 * Implements a coroutine yield. It checks the context with ensureActive, then looks at the
 * intercepted continuation. Without a dispatched continuation it returns Unit at once. With one,
 * it re-dispatches the continuation and usually returns the suspended marker, so the coroutine
 * resumes later on its dispatcher. The suspend probe is notified only when that marker is
 * returned.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsJvmKt;

import kotlinx.coroutines.YieldContext;

public final class YieldKt {
    @NullableRef
    public static final Object yieldNow(@NonNullRef ContinuationHandle<? super UnitValue> continuation) {
        Object unitValue;
        CoroutineContext context = continuation.getContext();
        ActiveChecks.ensureActive(context);
        ContinuationHandle intercepted = IntrinsicsKt__IntrinsicsJvmKt.intercepted(continuation);
        DispatchedCont dispatched;
        if (intercepted instanceof DispatchedCont) {
            dispatched = (DispatchedCont) intercepted;
        } else {
            dispatched = null;
        }
        if (dispatched == null) {
            unitValue = UnitValue.INSTANCE;
        } else {
            // A dispatcher that needs a dispatch gets the yield queued, and the caller suspends.
            if (dispatched.dispatcher.isDispatchNeeded(context)) {
                dispatched.dispatchYield(context, UnitValue.INSTANCE);
                unitValue = SuspensionMarker.getCoroutineSuspended();
            } else {
                // The yield context records whether an unconfined dispatcher ran the dispatch
                YieldContext yieldContext = new YieldContext();
                CoroutineContext plus = context.plus(yieldContext);
                UnitValue unit = UnitValue.INSTANCE;
                dispatched.dispatchYield(plus, unit);
                // If an unconfined dispatcher ran the dispatch, yieldUndispatched decides: suspend
                // when it returns true, otherwise return Unit and keep running. Any other
                // dispatcher means suspension.
                if (yieldContext.dispatcherWasUnconfined) {
                    if (UndispatchedYield.yieldUndispatched(dispatched)) {
                        unitValue = SuspensionMarker.getCoroutineSuspended();
                    } else {
                        unitValue = unit;
                    }
                } else {
                    unitValue = SuspensionMarker.getCoroutineSuspended();
                }
            }
        }
        if (unitValue == SuspensionMarker.getCoroutineSuspended()) {
            SuspendProbes.probeCoroutineSuspended(continuation);
        }
        if (unitValue == SuspensionMarker.getCoroutineSuspended()) {
            return unitValue;
        }
        return UnitValue.INSTANCE;
    }
}
