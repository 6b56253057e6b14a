/*
 * A coroutine dispatcher singleton that hands every block to DefaultDispatcher's task scheduler
 * with the TASK_CONTEXT constant; dispatch and dispatchYield differ only in the final boolean they
 * pass.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ExecutorDispatcher extends CoroutineDispatcher {

    @NotNull
    public static final ExecutorDispatcher INSTANCE = new ExecutorDispatcher();

    @Override
    public void dispatch(@NotNull CoroutineContext context, @NotNull Runnable block) {
        // Passes false as the last flag, where dispatchYield passes true; the context argument is
        // not used.
        DefaultDispatcher.INSTANCE.dispatchTask(block, SchedulerConstants.TASK_CONTEXT, false);
    }

    @Override
    @InternalCoroutinesApi
    public void dispatchYield(@NotNull CoroutineContext context, @NotNull Runnable block) {
        DefaultDispatcher.INSTANCE.dispatchTask(block, SchedulerConstants.TASK_CONTEXT, true);
    }

    @Override
    @ExperimentalApi
    @NotNull
    public CoroutineDispatcher limitedParallelism(int parallelism) {
        ParallelismChecks.checkParallelism(parallelism);
        // Requests at or above MAX_POOL_SIZE return this dispatcher itself, while smaller values
        // go to the base-class implementation.
        if (parallelism >= SchedulerConstants.MAX_POOL_SIZE) {
            return this;
        } else {
            return super.limitedParallelism(parallelism);
        }
    }
}
