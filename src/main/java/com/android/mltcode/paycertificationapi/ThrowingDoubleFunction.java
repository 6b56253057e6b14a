/*
 * Maps a primitive double to a result and may throw a checked exception of type E. The shared NONE
 * instance returns null for every input.
 */
package com.android.mltcode.paycertificationapi;

@FunctionalInterface
public interface ThrowingDoubleFunction<R, E extends Throwable> {
    /**
     * Returns the raw NONE constant through an unchecked conversion, so that one instance serves
     * every R and E.
     */
    static <R, E extends Throwable> ThrowingDoubleFunction<R, E> empty() {
        return NONE;
    }

    ThrowingDoubleFunction NONE = (d) -> null;

    R apply(double value) throws E;
}
