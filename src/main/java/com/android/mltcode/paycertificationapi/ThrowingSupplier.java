/*
 * Supplies a value like a supplier but may throw a checked exception of type E.
 */
package com.android.mltcode.paycertificationapi;

@FunctionalInterface
public interface ThrowingSupplier<R, E extends Throwable> {
    R get() throws E;
}
