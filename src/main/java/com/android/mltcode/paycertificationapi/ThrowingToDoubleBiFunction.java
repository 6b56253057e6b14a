/*
 * Two-argument function to double that may throw; ZERO ignores both arguments and returns 0.
 */
package com.android.mltcode.paycertificationapi;

@FunctionalInterface
public interface ThrowingToDoubleBiFunction<T, U, E extends Throwable> {
    double applyAsDouble(T first, U second) throws E;

    ThrowingToDoubleBiFunction ZERO = (u, v) -> 0;

    static <T, U, E extends Throwable> ThrowingToDoubleBiFunction<T, U, E> zero() {
        return ZERO;
    }
}
