/*
 * Functional interface taking an object and a double that may throw E, with one shared do-nothing
 * instance.
 */
package com.android.mltcode.paycertificationapi;

@FunctionalInterface
public interface ThrowingDoubleConsumer<T, E extends Throwable> {
    public static final ThrowingDoubleConsumer NOOP = (t, d) -> {
    };

    void accept(T t, double d) throws E;

    static <T, E extends Throwable> ThrowingDoubleConsumer<T, E> noop() {
        // Returns that same raw NOOP for any T and E.
        return NOOP;
    }
}
