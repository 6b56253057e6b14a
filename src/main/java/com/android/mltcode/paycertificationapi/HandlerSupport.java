/*
 * Small bridges for Kotlin function handlers: one invokes a handler with a cause, and two return
 * their argument typed as a handler.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HandlerSupport {


    /**
     * 用给定的异常调用handler
     */
    public static final void callHandler(@NonNull2 Function1<? super Throwable, Unit> handler, @Nullable2 Throwable cause) {
        // The cause may be null and is passed to the handler unchanged.
        handler.invoke(cause);
    }


    @NonNull2
    public static final Function1<Throwable, Unit> asCancelHandler(@NonNull2 CancelHandlerNode cancelled) {
        // No wrapper is created; the same object is returned, which compiles because it already is
        // such a function.
        return cancelled;
    }

    @NonNull2
    public static final Function1<Throwable, Unit> asCompletionHandler(@NonNull2 ErrorCallback complete) {
        return complete;
    }
}
