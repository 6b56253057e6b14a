/*
 * Contract that takes a non-null incoming byte array and may return a byte array or null, plus a
 * separate no-argument reset hook.
 */
package com.android.mltcode.paycertificationapi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ByteTransformer {
    @Nullable
    byte[] onReceive(@NonNull byte[] bytes);

    void reset();
}
