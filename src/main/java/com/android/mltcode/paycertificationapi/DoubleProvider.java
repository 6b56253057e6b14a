/*
 * Functional interface that supplies a double and may throw the checked exception type E.
 */
package com.android.mltcode.paycertificationapi;

@FunctionalInterface
public interface DoubleProvider<E extends Throwable> {
    double getValue() throws E;

}
