package com.android.mltcode.paycertificationapi;

/**
 * Callback dispatcher that posts its results as tasks.
 */
public final class AsyncCallback extends CallbackDispatcher {
    /**
     * Instantiates a new AsyncCallback.
     *
     * @param dispatchExecutor the dispatch executor
     * @param isVideo the flag passed to the base dispatcher
     */
    public AsyncCallback(DispatchExecutor dispatchExecutor, boolean isVideo) {
        super(dispatchExecutor, isVideo);
    }

    @Override
    public final void dispatchResult(int errorCode, String errorMsg) {
        // The task goes to ExposerScheduler with zero delay rather than running here.
        ExposerScheduler.postDelayedOnExposerThread(new ResultDispatchTask(this, errorCode, errorMsg), 0L);
    }

    @Override
    public final void dispatchCompletion() {
        // Completion is posted the same way, as a cache-evict task.
        ExposerScheduler.postDelayedOnExposerThread(new CacheEvictTask(this), 0L);
    }
}
