/*
 * Two-argument consumer that may throw a declared checked exception type.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Objects;

@FunctionalInterface
public interface ThrowingBiConsumer<T, U, E extends Throwable> {

    void accept(T t, U u) throws E;

    /**
     * The null check makes a null `after` fail here rather than at call time; if `before` throws,
     * `after` is skipped.
     */
    default ThrowingBiConsumer<T, U, E> andThen(ThrowingBiConsumer<? super T, ? super U, E> after) {
        Objects.requireNonNull(after);
        ThrowingBiConsumer<T, U, E> before = this;
        return (t, u) -> {
            before.accept(t, u);
            after.accept(t, u);
        };

    }

    /**
     * A single shared raw instance, which noop() returns through an unchecked conversion to any
     * type arguments.
     */
    static ThrowingBiConsumer NOOP = (t, u) ->{};

    static <T, U, E extends Throwable> ThrowingBiConsumer<T, U, E> noop() {
        return NOOP;
    }
}
