/*
 * Converts between Java executors and kotlinx coroutine dispatchers, unwrapping an existing
 * adapter instead of wrapping it again. asCoroutineDispatcher returns the dispatcher held by a
 * DispatcherExecutor, and asExecutor returns the executor behind an ExecutorCoroutineDispatcher.
 * Otherwise each wraps its argument in a new adapter. Both dispatcher factories are exposed to
 * Java under the name from.
 */
package com.android.mltcode.paycertificationapi;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import kotlin.jvm.JvmName;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ExecutorCoroutineDispatcherImpl;

public final class ExecutorsKt {
    @NotNull
    @JvmName(name = "from")
    public static final CoroutineDispatcher asCoroutineDispatcher(@NotNull Executor $receiver) {
        DispatcherExecutor dispatcherExecutor;
        // A DispatcherExecutor whose dispatcher is null falls through and gets wrapped like any
        // other executor.
        if ($receiver instanceof DispatcherExecutor) {
            dispatcherExecutor = (DispatcherExecutor) $receiver;
        } else {
            dispatcherExecutor = null;
        }
        DispatcherExecutor dispatcherExecutor2 = dispatcherExecutor;
        if (dispatcherExecutor2 != null) {
            CoroutineDispatcher coroutineDispatcher = dispatcherExecutor2.dispatcher;
            if (coroutineDispatcher != null) {
                return coroutineDispatcher;
            }
        }
        return new ExecutorCoroutineDispatcherImpl($receiver);
    }

    @JvmName(name = "from")
    @NotNull
    public static final ExecutorCoroutineDispatcher asExecutorCoroutineDispatcher(@NotNull ExecutorService $receiver) {
        // Always builds a new wrapper; an ExecutorService is never unwrapped here.
        return new ExecutorCoroutineDispatcherImpl($receiver);
    }

    @NotNull
    public static final Executor asExecutor(@NotNull CoroutineDispatcher $receiver) {
        ExecutorCoroutineDispatcher executorCoroutineDispatcher;
        if ($receiver instanceof ExecutorCoroutineDispatcher) {
            executorCoroutineDispatcher = (ExecutorCoroutineDispatcher) $receiver;
        } else {
            executorCoroutineDispatcher = null;
        }
        ExecutorCoroutineDispatcher executorCoroutineDispatcher2 = executorCoroutineDispatcher;
        if (executorCoroutineDispatcher2 != null) {
            // If getExecutor returns null, the code falls back to wrapping the dispatcher in a new
            // DispatcherExecutor.
            Executor executor = executorCoroutineDispatcher2.getExecutor();
            if (executor != null) {
                return executor;
            }
        }
        return new DispatcherExecutor($receiver);
    }

    @ApiMarker
    public static void warmUp() {
    }
}
