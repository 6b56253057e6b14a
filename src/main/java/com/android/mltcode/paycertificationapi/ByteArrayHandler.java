/*
 * Contract for handling a byte array through a continuation-style call.
 */
package com.android.mltcode.paycertificationapi;

public interface ByteArrayHandler {
    @Nullable2
    Object process(@NotNull byte[] data, @NotNull Continuation<? super Unit> continuation);
}
