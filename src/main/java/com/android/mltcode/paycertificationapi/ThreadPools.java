/*
 * Static helpers that run work on one shared background pool or on the Android main thread. The
 * pool has the same core and maximum size, so it never grows past poolSize threads. Extra work
 * waits in a queue bounded at 128.
 */
package com.android.mltcode.paycertificationapi;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPools {
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * Gives at least five threads even on small devices: 4 cores give 5, and 8 cores give 8.
     */
    public static final int poolSize = Math.max(cpuCount, 5);
    /**
     * Because core equals max, the 30-second keep-alive does not retire core threads by default. A
     * task that arrives while every thread is busy and 128 tasks are queued is rejected by the
     * executor's default policy.
     */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(poolSize,
            poolSize, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(128));

    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs at once, in order with the caller, instead of being
        // queued behind earlier posts.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
            return;
        }
        mainHandler.post(runnable);
    }

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public static <T> Future<T> submit(Callable<T> callable) {
        return executor.submit(callable);
    }

    /**
     * The runnable itself still runs on the main thread. The pool only performs the post, so the
     * post waits behind any queued pool work.
     */
    public static void postToMainAfterExecute(Runnable runnable) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                mainHandler.post(runnable);
            }
        });
    }
}
