/*
 * Consumer of double values that may throw a chosen Throwable type, with a shared no-op instance
 * and chaining.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Objects;

@FunctionalInterface
public interface ThrowingDoubleConsumer<T extends Throwable> {
    /**
     * identity() returns this one no-op instance for every exception type, which works because it
     * never throws.
     */
    static final ThrowingDoubleConsumer IDENTITY = d -> {
    };

    void accept(double d) throws T;

    static <E extends Throwable> ThrowingDoubleConsumer<E> identity() {
        return IDENTITY;
    }

    default ThrowingDoubleConsumer<T> andThen(final ThrowingDoubleConsumer<T> throwingDoubleConsumer) {
        Objects.requireNonNull(throwingDoubleConsumer);
        // The returned consumer runs this one and then the given one on the same value; if the
        // first throws, the second is skipped.
        return d -> consumeWith(throwingDoubleConsumer, d);
    }

    default void consumeWith(ThrowingDoubleConsumer<T> throwingDoubleConsumer, double d) throws T {
        accept(d);
        throwingDoubleConsumer.accept(d);
    }
}
