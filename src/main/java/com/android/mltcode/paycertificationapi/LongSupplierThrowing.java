/*
 * Supplies a long value and may throw the exception type E.
 */
package com.android.mltcode.paycertificationapi;

@FunctionalInterface
public interface LongSupplierThrowing<E extends Throwable> {
    long getAsLong() throws E;
}
