/*
 * Functional interface that combines two longs into one and may throw the checked exception type
 * E.
 */
package com.android.mltcode.paycertificationapi;

@FunctionalInterface
public interface LongReducer<E extends Throwable> {
    long applyAsLong(long left, long right) throws E;

}
