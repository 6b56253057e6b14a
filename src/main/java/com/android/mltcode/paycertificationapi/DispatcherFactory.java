/*
 * Static entry points that hand coroutine executor dispatcher creation to single-thread and
 * fixed-pool factories, passing the name and thread count through unchanged.
 */
package com.android.mltcode.paycertificationapi;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;

public final class DispatcherFactory {

    @ExperimentalApi
    @DelicateApi
    @NonNull2
    public static final ExecutorCoroutineDispatcher newSingleThreadContext(@NonNull2 String name) {
        return SingleThreadDispatchers.create(name);
    }

    @DelicateApi
    @NonNull2
    public static final ExecutorCoroutineDispatcher newFixedThreadPoolContext(int nThreads, @NonNull2 String name) {
        return FixedThreadPoolDispatchers.create(nThreads, name);
    }
}
