/*
 * synchronizedBlock runs an action while holding the given object's monitor and returns its
 * result; noop does nothing.
 */
package com.android.mltcode.paycertificationapi;

public final class SynchronizedKt {

    /**
     * 和java中synchronized语句块一样
     * @param lock 用作锁的对象
     */
    public static final <T> T synchronizedBlock(Object lock, Action<? extends T> block) {
        synchronized (lock) {
            return block.invoke();
        }
    }

    // Intentionally empty.
    public static void noop() {}
}
