/*
 * Exposes static wrappers over coroutine builders. Each method forwards its arguments unchanged to
 * CoroutineBuilders or BlockingRunner and returns that result, adding no state or logic of its
 * own. The methods with a $default suffix pass their trailing int and Object through as given.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

public final class CoroutineBuildersKt {
    /**
     * Runs function2 with the given dispatcher by delegating to CoroutineBuilders.withDispatcher.
     * The caller's Continuation goes through as the last argument, and the delegate's Object
     * result is returned unchanged and may be null.
     */
    @Nullable
    public static final <T> Object withDispatcher(@NonNull CoroutineDispatcher coroutineDispatcher, @NonNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> function2, @NonNull Continuation<? super T> continuation) {
        return CoroutineBuilders.withDispatcher(coroutineDispatcher, function2, continuation);
    }

    /**
     * Works the same way as withDispatcher but accepts a full CoroutineContext instead of only a
     * dispatcher.
     */
    @Nullable
    public static final <T> Object withContext(@NonNull CoroutineContext coroutineContext, @NonNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> function2, @NonNull Continuation<? super T> continuation) {
        return CoroutineBuilders.withContext(coroutineContext, function2, continuation);
    }

    /**
     * The int and Object arguments are forwarded untouched, so the delegate alone decides how the
     * context and start arguments are treated.
     */
    public static Deferred async$default(CoroutineScope coroutineScope, CoroutineContext coroutineContext, CoroutineStart coroutineStart, Function2 function2, int i, Object obj) {
        return CoroutineBuilders.async$default(coroutineScope, coroutineContext, coroutineStart, function2, i, obj);
    }

    /**
     * Unlike the other $default wrappers, this one goes to BlockingRunner and declares
     * InterruptedException, which callers must handle.
     */
    public static Object runBlocking$default(CoroutineContext coroutineContext, Function2 function2, int i, Object obj) throws InterruptedException {
        return BlockingRunner.runBlocking$default(coroutineContext, function2, i, obj);
    }

    public static Job launch$default(CoroutineScope coroutineScope, CoroutineContext coroutineContext, CoroutineStart coroutineStart, Function2 function2, int i, Object obj) {
        return CoroutineBuilders.launch$default(coroutineScope, coroutineContext, coroutineStart, function2, i, obj);
    }

    /**
     * Returns the block's value as T directly, not wrapped in a Deferred or Job, and can throw
     * InterruptedException from BlockingRunner.
     */
    public static final <T> T runBlocking(@NonNull CoroutineContext coroutineContext, @NonNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> function2) throws InterruptedException {
        return BlockingRunner.runBlocking(coroutineContext, function2);
    }

    /**
     * Returns the Deferred from CoroutineBuilders.async, and the block's T result is obtained
     * later through that Deferred.
     */
    @NonNull
    public static final <T> Deferred<T> async(@NonNull CoroutineScope coroutineScope, @NonNull CoroutineContext coroutineContext, @NonNull CoroutineStart coroutineStart, @NonNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> function2) {
        return CoroutineBuilders.async(coroutineScope, coroutineContext, coroutineStart, function2);
    }

    /**
     * Returns a Job rather than a value because the block's result type is Unit.
     */
    @NonNull
    public static final Job launch(@NonNull CoroutineScope coroutineScope, @NonNull CoroutineContext coroutineContext, @NonNull CoroutineStart coroutineStart, @NonNull Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> function2) {
        return CoroutineBuilders.launch(coroutineScope, coroutineContext, coroutineStart, function2);
    }
}
