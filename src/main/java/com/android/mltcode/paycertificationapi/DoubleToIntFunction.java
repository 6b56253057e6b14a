/*
 * Maps a double to an int and may throw E; zero() returns one shared function that always yields
 * 0.
 */
package com.android.mltcode.paycertificationapi;

@FunctionalInterface
public interface DoubleToIntFunction<E extends Throwable> {
    static <E extends Throwable> DoubleToIntFunction<E> zero() {
        return ZERO;
    }

    DoubleToIntFunction ZERO = d -> 0;

    int applyAsInt(double value) throws E;
}
