/*
 * Starts or resumes coroutines so a failure thrown while launching is not lost. Each entry point
 * wraps its work in try/catch and hands any Throwable to resumeWithException. That method fails
 * the given continuation with the Throwable and then rethrows it, so the caller sees it as well.
 * The starters pass the coroutine through IntrinsicsKt__IntrinsicsJvmKt.X0o0xo and resume it with
 * Unit via ContinuationCancelChecker.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsJvmKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CoroutineSafeStarter {
    /**
     * If function0 throws, continuation is failed with that exception, and because
     * resumeWithException rethrows, the exception also leaves this method.
     */
    public static final void invokeSafely(Continuation<?> continuation, Function0<Unit> function0) {
        try {
            function0.invoke();
        } catch (Throwable th) {
            resumeWithException(continuation, th);
        }
    }

    /**
     * Resumes completion with Unit; a failure during that resume is delivered to continuation,
     * which need not be the same object as completion.
     */
    public static final void resumeUnitSafely(@NonNull2 Continuation<? super Unit> completion, @NonNull2 Continuation<?> continuation) {
        try {
            Continuation intercepted = IntrinsicsKt__IntrinsicsJvmKt.X0o0xo(completion);
            Result.Companion companion = Result.Companion;
            ContinuationCancelChecker.resumeCancellableWith$default(intercepted, Result.constructor_impl(Unit.INSTANCE), null, 2, null);
        } catch (Throwable th) {
            resumeWithException(continuation, th);
        }
    }

    // Resumes the continuation with the failure, then rethrows it to the caller.
    public static final void resumeWithException(Continuation<?> continuation, Throwable th) {
        try {
            Result.Companion companion = Result.Companion;
            continuation.resumeWith(Result.constructor_impl(ResultKt.oIX0oI(th)));
            // Throwing th here sends it into the catch below; if resumeWith itself throws, that
            // exception is the one rethrown in place of th.
            throw th;
        } catch (Throwable th2) {
            // The outer throw is never reached because rethrow$ always throws; it only ends the
            // path.
            throw rethrow$(th2);
        }
    }

    @Keep3
    public static final <T> void startCoroutineUndispatchedSafely(@NonNull2 Function1<? super Continuation<? super T>, ? extends Object> function1, @NonNull2 Continuation<? super T> continuation) {
        try {
            // function1 is bound to continuation as its completion, and the resulting coroutine is
            // resumed with Unit; any startup failure goes back to that same continuation.
            Continuation intercepted = IntrinsicsKt__IntrinsicsJvmKt.X0o0xo(IntrinsicsKt__IntrinsicsJvmKt.II0xO0(function1, continuation));
            Result.Companion companion = Result.Companion;
            ContinuationCancelChecker.resumeCancellableWith$default(intercepted, Result.constructor_impl(Unit.INSTANCE), null, 2, null);
        } catch (Throwable th) {
            resumeWithException(continuation, th);
        }
    }

    public static final <R, T> void startCoroutineSafely(@NonNull2 Function2<? super R, ? super Continuation<? super T>, ? extends Object> function2, R receiver, @NonNull2 Continuation<? super T> continuation, @Nullable3 Function1<? super Throwable, Unit> onCancellation) {
        try {
            // receiver becomes the first argument of function2, and onCancellation is forwarded
            // unchanged to the resume call.
            Continuation intercepted = IntrinsicsKt__IntrinsicsJvmKt.X0o0xo(IntrinsicsKt__IntrinsicsJvmKt.I0Io(function2, receiver, continuation));
            Result.Companion companion = Result.Companion;
            ContinuationCancelChecker.resumeCancellableWith(intercepted, Result.constructor_impl(Unit.INSTANCE), onCancellation);
        } catch (Throwable th) {
            resumeWithException(continuation, th);
        }
    }

    public static void startCoroutineSafely$default(Function2 function2, Object obj, Continuation continuation, Function1 function1, int i, Object obj2) {
        // Bit 4 of i replaces onCancellation with null.
        startCoroutineSafely(function2, obj, continuation, (i & 4) != 0 ? null : function1);
    }

    /**
     * The cast to T is unchecked, so any Throwable, checked or not, is thrown unchanged without
     * wrapping; the RuntimeException return type lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
