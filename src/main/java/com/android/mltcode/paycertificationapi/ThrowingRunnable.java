/*
 * Declares a no-argument action whose run may throw the checked type E.
 */
package com.android.mltcode.paycertificationapi;

/**
 * 带受检查异常的运行对象
 */
@FunctionalInterface
public interface ThrowingRunnable<E extends Throwable> {
    void run() throws E;
}
