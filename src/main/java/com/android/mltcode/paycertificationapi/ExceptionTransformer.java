package com.android.mltcode.paycertificationapi;

import kotlin.jvm.functions.Function1;

/**
 * Implements the mapping between an original exception class and its transformation.
 */
public abstract class ExceptionTransformer {

    /**
     * Must return a non-null mapping function for the given exception class.
     */
    @NonNull2
    public abstract Function1<Throwable, Throwable> getTransformer(
            @NonNull2 Class<? extends Throwable> exceptionClass);
}
