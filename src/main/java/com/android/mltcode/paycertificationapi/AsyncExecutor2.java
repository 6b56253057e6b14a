/*
 * Holds one shared static thread pool plus static handler and timestamp fields; the pool is built
 * and configured once when the class loads.
 */
package com.android.mltcode.paycertificationapi;

import android.os.Handler;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class AsyncExecutor2 {
    public static final ThreadPoolExecutor executor;
    public static Handler mainHandler;
    public static long timestamp;

    static {
        // Keeps 2 core threads and up to 8 in all; extra threads start only after the 100-slot
        // queue is full, and idle ones end after 60 seconds.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(2, 8, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(100), new PoolThreadFactory());
        executor = threadPoolExecutor;
        // Lets the two core threads time out too, so an idle pool can shrink to zero threads.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        // This handler receives tasks that arrive when all 8 threads are busy and the queue
        // already holds 100 tasks.
        executor.setRejectedExecutionHandler(new PoolRejectionHandler());
    }
}
