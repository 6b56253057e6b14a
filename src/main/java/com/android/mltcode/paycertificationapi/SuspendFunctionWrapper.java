package com.android.mltcode.paycertificationapi;

public final class SuspendFunctionWrapper {
    @InlineOnly
    @SinceKotlin(
            version = "1.2"
    )
    public static final <R> Consumer2<Continuation<? super R>, Object> toSuspendBlock(Consumer2<? super Continuation<? super R>, ? extends Object> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        // This cast returns the same object, so no wrapper is created and the result is block
        // itself.
        return (Consumer2<Continuation<? super R>, Object>)(Consumer2)block;
    }
}
