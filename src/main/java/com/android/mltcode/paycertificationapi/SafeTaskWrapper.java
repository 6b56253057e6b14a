/*
 * Runnable that, when run, submits its LogUploadTask to AsyncExecutor2's shared executor and logs
 * any Throwable from that submission instead of propagating it.
 */
package com.android.mltcode.paycertificationapi;

import android.util.Log;

public final class SafeTaskWrapper implements Runnable {
    public final Runnable task;

    public SafeTaskWrapper(LogUploadTask logUploadTask) {
        this.task = logUploadTask;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The field is typed Runnable, but the constructor only accepts a LogUploadTask, so this
        // cast cannot fail.
        LogUploadTask logUploadTask = (LogUploadTask) this.task;
        try {
            AsyncExecutor2.executor.execute(logUploadTask);
        } catch (Throwable th) {
            Log.d("CacheThreadPool", "ILog :post exception", th);
        }
    }
}
