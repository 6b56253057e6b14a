/*
 * Wraps ThreadPoolFactory.createFixedThreadPool with a pool size of 1 and the given name,
 * returning the result as an ExecutorCoroutineDispatcher.
 */
package com.android.mltcode.paycertificationapi;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;

public final class ExecutorDispatchersKt {
    @DelicateApi
    @NotNull
    @ThreadSafe
    public static final ExecutorCoroutineDispatcher createSingleThreadDispatcher(@NotNull String name) {
        return ThreadPoolFactory.createFixedThreadPool(1, name);
    }
}
