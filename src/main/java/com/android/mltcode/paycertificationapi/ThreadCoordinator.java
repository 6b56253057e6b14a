/*
 * Abstract contract for wrapping Runnables, attaching Threads, controlling a start, pause and
 * reset cycle, reading elapsed and timeout values, signalling completion and waiting on an object.
 */
package com.android.mltcode.paycertificationapi;

public abstract class ThreadCoordinator {
    @NonNull2
    public abstract Runnable wrap(@NonNull2 Runnable runnable);

    public abstract void attach(@NonNull2 Thread thread);

    public abstract void start();

    public abstract void pause();

    public abstract void reset();

    public abstract long getElapsed();

    public abstract long getTimeout();

    public abstract void notifyComplete();

    public abstract void waitFor(@NonNull2 Object obj, long timeout);
}
