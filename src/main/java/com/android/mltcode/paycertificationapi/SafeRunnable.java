/*
 * Runs a wrapped Runnable and prints any Exception it throws instead of passing it on; Errors
 * still propagate.
 */
package com.android.mltcode.paycertificationapi;

public final class SafeRunnable implements Runnable {
    public final Runnable delegate;
    public SafeRunnable(Runnable runnable) {
        this.delegate = runnable;
    }
    @Override
    public final void run() {
        try {
            this.delegate.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
