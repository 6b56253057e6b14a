/*
 * Job node that resumes a waiting coroutine with Unit when invoked. invoke casts its argument to
 * Throwable and hands it to onCancel, which ignores it and always resumes successfully, never with
 * an exception.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ResumeUnitContinuation extends JobNodeHandle {

    @NonNull2
    public final Continuation<Unit> continuation;

    public ResumeUnitContinuation(@NonNull2 Continuation<? super Unit> continuation) {
        // The unchecked cast allows Unit to be passed to resumeWith later.
        this.continuation = (Continuation<Unit>) continuation;
    }

    @Override
    public Object invoke(Object obj) {
        onCancel((Throwable) obj);
        return Unit.INSTANCE;
    }

    @Override
    public void onCancel(@Nullable3 Throwable th) {
        Continuation<Unit> continuation = this.continuation;
        Result.Companion companion = Result.Companion;
        continuation.resumeWith(Result.constructor_impl(Unit.INSTANCE));
    }
}
