package com.android.mltcode.paycertificationapi;

import java.util.concurrent.Executor;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.JvmField;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * 执行线程调度工具类
 */
public final class DispatcherExecutor implements Executor {
    @NonNull2
    @JvmField
    public final CoroutineDispatcher dispatcher;

    public DispatcherExecutor(@NonNull2 CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void execute(@NonNull2 Runnable command) {
        // Dispatches only when the dispatcher asks for it; otherwise the command runs at once on
        // the calling thread.
        if (this.dispatcher.isDispatchNeeded(EmptyCoroutineContext.INSTANCE)) {
            this.dispatcher.dispatch(EmptyCoroutineContext.INSTANCE, command);
        } else {
            command.run();
        }
    }

    @Override
    @NonNull2
    public String toString() {
        return this.dispatcher.toString();
    }
}
