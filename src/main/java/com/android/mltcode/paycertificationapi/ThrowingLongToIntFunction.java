/*
 * Maps a long to an int and may throw E; zero() returns a shared lambda that returns 0.
 */
package com.android.mltcode.paycertificationapi;

@FunctionalInterface
public interface ThrowingLongToIntFunction<E extends Throwable> {

    ThrowingLongToIntFunction ZERO = value -> 0;

    static <E extends Throwable> ThrowingLongToIntFunction<E> zero() {
        return ZERO;
    }

    int applyAsInt(long value) throws E;
}
