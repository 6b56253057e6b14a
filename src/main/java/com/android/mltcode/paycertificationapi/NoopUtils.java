/*
 * Holds one static method, noop, whose body is empty.
 */
package com.android.mltcode.paycertificationapi;

public final class NoopUtils {
    public static void noop() {
    }
}
