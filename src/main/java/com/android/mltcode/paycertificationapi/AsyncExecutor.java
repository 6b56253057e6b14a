/*
 * Hands submitted tasks to one shared cached thread pool, which reuses idle threads and creates
 * new ones when all are busy.
 */
package com.android.mltcode.paycertificationapi;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncExecutor {
    /**
     * Created once when the class loads and shared by every caller; nothing here ever shuts it
     * down.
     */
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    public static Executor getExecutor() {
        return EXECUTOR;
    }
}
