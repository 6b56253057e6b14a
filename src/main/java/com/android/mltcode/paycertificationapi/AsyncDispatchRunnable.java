/*
 * Runnable that, when run, passes its dispatcher's owner and retryOnFail flag to
 * ThreadRuntime.RUNNER.execute.
 */
package com.android.mltcode.paycertificationapi;

public final class AsyncDispatchRunnable implements Runnable {
    public final CallbackDispatcher task;

    public AsyncDispatchRunnable(CallbackDispatcher task) {
        this.task = task;
    }

    @Override
    public final void run() {
        ThreadRuntime.RUNNER.execute(task.owner, task.retryOnFail);
    }
}
