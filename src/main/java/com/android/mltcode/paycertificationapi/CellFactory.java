/*
 * Functional interface mapping an input to a Result of the same type.
 */
package com.android.mltcode.paycertificationapi;

@FunctionalInterface
public interface CellFactory<T> {
    Result<T> create(T input);
}
