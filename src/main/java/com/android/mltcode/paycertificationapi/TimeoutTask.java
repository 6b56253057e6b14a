/*
 * Runnable that, when run, calls onTimeOut on its TimeoutRequest's listener, read at run time
 * rather than at construction.
 */
package com.android.mltcode.paycertificationapi;

public final class TimeoutTask implements Runnable {
    public final TimeoutRequest owner;

    public TimeoutTask(TimeoutRequest timeoutRequest) {
        this.owner = timeoutRequest;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.listener.onTimeOut();
    }
}
