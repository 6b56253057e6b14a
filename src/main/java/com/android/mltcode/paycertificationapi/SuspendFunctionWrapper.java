/*
 * Returns the given block unchanged, cast through the raw Function1 type so it is typed as taking
 * a Continuation and returning Object. A null block fails the parameter check before the cast.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.SinceKotlin;
import kotlin.coroutines.Continuation;
import kotlin.internal.InlineOnly;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SuspendFunctionWrapper {
    @InlineOnly
    @SinceKotlin(
            version = "1.2"
    )
    public static final <R> Function1<Continuation<? super R>, Object> toSuspendBlock(Function1<? super Continuation<? super R>, ? extends Object> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        return (Function1<Continuation<? super R>, Object>)(Function1)block;
    }
}
