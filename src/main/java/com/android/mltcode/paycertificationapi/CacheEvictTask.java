/*
 * Runnable that dispatches an AsyncCallback's owner through ThreadRuntime's dispatcher, passing
 * the retryOnFail flag. It then moves the owner's key out of ExposeMonitorTask's pending keys into
 * its bounded queue of recent keys.
 */
package com.android.mltcode.paycertificationapi;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class CacheEvictTask implements Runnable {
    public final AsyncCallback task;
    public CacheEvictTask(AsyncCallback taskInfo) {
        this.task = taskInfo;
    }
    @Override
    public final void run() {
        ThreadRuntime.dispatcher.dispatch(this.task.owner, this.task.retryOnFail);
        String str = this.task.owner.key;
        ExposeMonitorTask.pendingKeys.remove(str);
        ConcurrentLinkedQueue<String> concurrentLinkedQueue = ExposeMonitorTask.recentKeys;
        // Keep at most 1000 recent keys
        if (concurrentLinkedQueue.size() >= 1000) {
            concurrentLinkedQueue.poll();
        }
        concurrentLinkedQueue.offer(str);
    }
}
