/*
 * Rejection handler that does nothing, so a task refused by a ThreadPoolExecutor is dropped
 * without throwing an exception.
 */
package com.android.mltcode.paycertificationapi;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class SilentRejectionHandler implements RejectedExecutionHandler {
    @Override
    public final void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {}
}
