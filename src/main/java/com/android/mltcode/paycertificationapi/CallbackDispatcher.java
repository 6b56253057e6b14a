/*
 * Holds a callback target and a retry flag, and hands each result or completion to the exposer
 * thread as a task with zero delay, so delivery runs there instead of on the calling thread.
 */
package com.android.mltcode.paycertificationapi;

public class CallbackDispatcher {
    public final CallbackTarget owner;
    public final boolean retryOnFail;

    public CallbackDispatcher(CallbackTarget owner, boolean retryOnFail) {
        this.owner = owner;
        this.retryOnFail = retryOnFail;
    }

    /**
     * Bundles the code and text into a task that reaches the target once the exposer thread runs
     * it.
     */
    public void dispatchResult(int errorCode, String result) {
        Runnable dispatchTask = new ResultDispatchTask(this, errorCode, result);
        ExposerScheduler.postDelayedOnExposerThread(dispatchTask, 0L);
    }

    public void dispatchCompletion() {
        Runnable dispatchTask = new AsyncDispatchRunnable(this);
        ExposerScheduler.postDelayedOnExposerThread(dispatchTask, 0L);
    }
}
