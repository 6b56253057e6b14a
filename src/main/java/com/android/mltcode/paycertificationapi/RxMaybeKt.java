/*
 * Turns a suspending block into an RxJava 3 Maybe. rxMaybe rejects an unsuitable context, then
 * rxMaybeInternal hands the work to Maybe.create, so each subscription calls startMaybeCoroutine.
 * That method builds a context with CoroutineContextKt.oxoX, wraps the emitter in a
 * MaybeCoroutine, registers a CoroutineCancellable on the emitter and then calls Oxx with
 * CoroutineStart.DEFAULT and the block.
 */
package com.android.mltcode.paycertificationapi;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeEmitter;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

@SourceDebugExtension("SMAP\nRxMaybe.kt\nKotlin\n*S Kotlin\n*F\n+ 1 RxMaybe.kt\nkotlinx/coroutines/rx3/RxMaybeKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,63:1\n1#2:64\n*E\n")
public final class RxMaybeKt {
    public static final <T> Maybe<T> rxMaybeInternal(CoroutineScope coroutineScope, CoroutineContext context, ScopeBlock<? super CoroutineScope, ? super SuspendContinuation<? super T>, ? extends Object> block) {
        // Maybe.create runs nothing until subscription, and every subscriber gets its own
        // coroutine.
        return Maybe.create(emitter -> {
            startMaybeCoroutine(coroutineScope, context, block, emitter);
        });
    }

    public static final void startMaybeCoroutine(CoroutineScope coroutineScope, CoroutineContext context, ScopeBlock block, MaybeEmitter emitter) {
        CoroutineContext newContext = CoroutineContextKt.oxoX(coroutineScope, context);
        MaybeCoroutine maybeCoroutine = new MaybeCoroutine(newContext, emitter);
        // The cancellable is registered before the block starts, so a disposal that arrives while
        // it runs already has a handler.
        emitter.setCancellable(new CoroutineCancellable(maybeCoroutine));
        maybeCoroutine.Oxx(CoroutineStart.DEFAULT, maybeCoroutine, block);
    }

    /**
     * Kotlin default-argument bridge: when bit 1 of i is set, context is replaced with
     * EmptyCoroutineContext.INSTANCE.
     */
    public static Maybe rxMaybe$default(CoroutineContext context, ScopeBlock block, int i, Object obj) {
        if ((i & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        return RxMaybeKt.rxMaybe(context, block);
    }

    @NotNull
    public static final <T> Maybe<T> rxMaybe(@NotNull CoroutineContext context, @NotNull ScopeBlock<? super CoroutineScope, ? super SuspendContinuation<? super T>, ? extends Object> block) {
        // A context with any entry under Job.X0IIOO is rejected with IllegalArgumentException, and
        // the message includes that context.
        if (context.get(Job.X0IIOO) == null) {
            return RxMaybeKt.rxMaybeInternal(EmptyCoroutineScope.instance, context, block);
        }
        String str = "Maybe context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had " + context;
        throw new IllegalArgumentException(str.toString());
    }
}
