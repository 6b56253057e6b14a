package com.android.mltcode.paycertificationapi;

import kotlin.jvm.functions.Function1;
import androidx.annotation.NonNull;

/**
 * Implements the mapping between an original exception class and its transformation.
 */
public abstract class ExceptionTransformer {

    /**
     * Must return a non-null mapping function for the given exception class.
     */
    @NonNull
    public abstract Function1<Throwable, Throwable> getTransformer(
            @NonNull Class<? extends Throwable> exceptionClass);
}
