/*
 * Maps a double to an int and may throw E; zero() returns a shared lambda that returns 0.
 */
package com.android.mltcode.paycertificationapi;

@FunctionalInterface
public interface ThrowingDoubleToIntFunction<E extends Throwable> {

    ThrowingDoubleToIntFunction ZERO = value -> 0;

    static <E extends Throwable> ThrowingDoubleToIntFunction<E> zero() {
        return ZERO;
    }

    int applyAsInt(double value) throws E;
}
