/*
 * Wraps a CancellationException in one final, non-null field, exposed to Kotlin as a plain field
 * through JvmField.
 */
package com.android.mltcode.paycertificationapi;

import java.util.concurrent.CancellationException;

import kotlin.jvm.JvmField;
import androidx.annotation.NonNull;

/**
 * 持有取消时的异常
 */
public final class CancellationWrapper { 
    @NonNull
    @JvmField
    public final CancellationException cause;

    public CancellationWrapper(@NonNull CancellationException cause) {
        this.cause = cause;
    }
}
