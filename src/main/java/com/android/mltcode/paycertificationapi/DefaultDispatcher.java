/*
 * Shared singleton coroutine dispatcher. It builds the scheduler dispatcher with the pool sizes,
 * keep-alive time and name from SchedulerDefaults.
 */
package com.android.mltcode.paycertificationapi;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DefaultDispatcher extends CoroutineSchedulerDispatcher {
    @NonNull2
    public static final DefaultDispatcher INSTANCE = new DefaultDispatcher();

    @Override
    @NonNull2
    public String toString() {
        return "Dispatchers.Default";
    }

    public DefaultDispatcher() {
        super(SchedulerDefaults.CORE_POOL_SIZE, SchedulerDefaults.MAX_POOL_SIZE, SchedulerDefaults.IDLE_WORKER_KEEP_ALIVE_NS, SchedulerDefaults.DEFAULT_SCHEDULER_NAME);
    }

    public final void superClose() {
        super.close();
    }

    /**
     * Closing is refused so the shared INSTANCE stays usable, and superClose reaches the real
     * close.
     */
    @Override
    public void close() {
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    /**
     * A limit at or above CORE_POOL_SIZE returns this dispatcher itself. For example, with a core
     * size of 8, asking for 8 gives back this.
     */
    @Override
    @ExperimentalApi
    @NonNull2
    public CoroutineDispatcher limitedParallelism(int parallelism) {
        ParallelismChecks.checkParallelism(parallelism);
        return parallelism >= SchedulerDefaults.CORE_POOL_SIZE ? this : super.limitedParallelism(parallelism);
    }
}
