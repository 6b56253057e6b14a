/*
 * Names each new thread AdThread-N, taking N from AdThreadPool's shared counter, which is
 * incremented while holding that class's lock.
 */
package com.android.mltcode.paycertificationapi;

import java.util.concurrent.ThreadFactory;

public final class AdThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        synchronized (AdThreadPool.class) {
            return new Thread(runnable, "AdThread-" + AdThreadPool.threadCount++);
        }
    }
}
