/*
 * Builds and starts an actor coroutine. The first actor method fills omitted arguments from bit
 * flags and delegates to the second. The second merges the context with the scope and builds an
 * X0o0xo from i. It picks a lazy or eager coroutine class by the start mode, attaches the
 * completion handler, starts the coroutine with function2 and returns it.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.LazyActorCoroutine;
import kotlinx.coroutines.channels.OOXIXo;
import kotlinx.coroutines.channels.X0o0xo;
import kotlinx.coroutines.channels.XO;

public final class ActorCoroutines {
    public static OOXIXo actor(CoroutineScope coroutineScope, CoroutineContext coroutineContext, int i, CoroutineStart coroutineStart, Function1 function1, Function2 function2, int i2, Object obj) {
        // Each bit of i2 marks an omitted argument: 1 gives EmptyCoroutineContext, 2 gives i = 0,
        // 4 gives CoroutineStart.DEFAULT, 8 gives no completion handler; for example i2 = 6 keeps
        // coroutineContext and function1 but uses 0 and DEFAULT.
        if ((i2 & 1) != 0) {
            coroutineContext = EmptyCoroutineContext.INSTANCE;
        }
        return actor(coroutineScope, coroutineContext, (i2 & 2) != 0 ? 0 : i, (i2 & 4) != 0 ? CoroutineStart.DEFAULT : coroutineStart, (i2 & 8) != 0 ? null : function1, function2);
    }

    @ObsoleteApi
    @NonNull2
    public static final <E> OOXIXo<E> actor(@NonNull2 CoroutineScope coroutineScope, @NonNull2 CoroutineContext coroutineContext, int i, @NonNull2 CoroutineStart coroutineStart, @Nullable3 Function1<? super Throwable, Unit> function1, @NonNull2 Function2<? super kotlinx.coroutines.channels.oIX0oI<E>, ? super Continuation<? super Unit>, ? extends Object> function2) {
        CoroutineContext newContext = CoroutineContextKt.oxoX(coroutineScope, coroutineContext);
        X0o0xo channel = XO.oxoX(i, null, null, 6, null);
        // A lazy start mode gets a LazyActorCoroutine that receives function2; any other mode gets
        // a plain ActorCoroutine built with true as its third argument.
        ActorCoroutine coroutine = coroutineStart.isLazy() ? new LazyActorCoroutine(newContext, channel, function2) : new ActorCoroutine(newContext, channel, true);
        // Registering before start means the handler is attached before the body can begin
        // running.
        if (function1 != null) {
            coroutine.invokeOnCompletion(function1);
        }
        // The coroutine is both the receiver passed to function2 and the handle returned to the
        // caller.
        coroutine.start(coroutineStart, coroutine, function2);
        return coroutine;
    }
}
