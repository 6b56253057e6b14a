/*
 * Maps a long to an int and may throw E. zero() returns one shared mapper that always yields 0.
 */
package com.android.mltcode.paycertificationapi;

@FunctionalInterface
public interface LongToIntMapper<E extends Throwable> {
    LongToIntMapper ZERO = value -> 0;

    static <E extends Throwable> LongToIntMapper<E> zero() {
        return ZERO;
    }

    int applyAsInt(long value) throws E;
}
