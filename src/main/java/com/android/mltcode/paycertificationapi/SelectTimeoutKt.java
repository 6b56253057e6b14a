/*
 * Registers a timeout clause on a select builder. onDelayTimeout converts its duration through
 * DelayKt.X0o0xo and forwards it to onTimeout. onTimeout wraps the value in an OnTimeout and
 * passes its II0xO0() result, together with the block, to the builder's oIX0oI.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.selects.OnTimeout;

public final class SelectTimeoutKt {

    @ExperimentalApi
    public static final <R> void onDelayTimeout(@NotNull kotlinx.coroutines.selects.oIX0oI<? super R> business, long j, @NotNull Function1<? super Continuation<? super R>, ? extends Object> uniqueIndex) {
        onTimeout(business, DelayKt.X0o0xo(j), uniqueIndex);
    }

    @ExperimentalApi
    public static final <R> void onTimeout(@NotNull kotlinx.coroutines.selects.oIX0oI<? super R> builder, long j, @NotNull Function1<? super Continuation<? super R>, ? extends Object> uniqueIndex) {
        builder.oIX0oI(new OnTimeout(j).II0xO0(), uniqueIndex);
    }
}
