/*
 * Adapts a kotlinx CoroutineDispatcher to java.util.concurrent.Executor, so code that expects a
 * plain Executor can run its Runnables through a coroutine dispatcher.
 */
package com.android.mltcode.paycertificationapi;

import java.util.concurrent.Executor;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.JvmField;

import kotlinx.coroutines.CoroutineDispatcher;
import androidx.annotation.NonNull;

/**
 * 执行线程调度工具类
 */
public final class DispatcherExecutor implements Executor {
    @NonNull
    @JvmField
    public final CoroutineDispatcher dispatcher;

    public DispatcherExecutor(@NonNull CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void execute(@NonNull Runnable command) {
        // No coroutine is involved, so the empty context is passed. When the dispatcher reports
        // that no dispatch is needed, the command runs synchronously on the caller's thread;
        // otherwise dispatch hands it off.
        if (this.dispatcher.isDispatchNeeded(EmptyCoroutineContext.INSTANCE)) {
            this.dispatcher.dispatch(EmptyCoroutineContext.INSTANCE, command);
        } else {
            command.run();
        }
    }

    @Override
    @NonNull
    public String toString() {
        return this.dispatcher.toString();
    }
}
