/*
 * Runnable that, when run, calls LogQueue.appendOrFlush on its held queue with false and null, so
 * the call can be scheduled on an executor.
 */
package com.android.mltcode.paycertificationapi;

public final class ReleaseTask implements Runnable {
    public final LogQueue queue;

    public ReleaseTask(LogQueue queue) {
        this.queue = queue;
    }

    @Override
    public final void run() {
        LogQueue.appendOrFlush(this.queue, false, null);
    }
}
