package com.android.mltcode.paycertificationapi;

import java.util.concurrent.CancellationException;

import kotlin.jvm.JvmField;

/**
 * 持有取消时的异常
 */
public final class CancellationWrapper { 
    /**
     * Final and set only in the constructor, so the held cause never changes.
     */
    @NonNull2
    @JvmField
    public final CancellationException cause;

    public CancellationWrapper(@NonNull2 CancellationException cause) {
        this.cause = cause;
    }
}
