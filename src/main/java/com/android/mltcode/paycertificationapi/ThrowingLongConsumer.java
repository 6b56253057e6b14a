/*
 * Long consumer whose accept may throw E. andThen chains two consumers, and noop returns one
 * shared consumer that does nothing.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Objects;

@FunctionalInterface
public interface ThrowingLongConsumer<E extends Throwable> {

    @SuppressWarnings({"unchecked", "rawtypes"})
    static <E extends Throwable> ThrowingLongConsumer<E> noop() { 
        return NOOP;
    }

    void accept(long value) throws E;

    default ThrowingLongConsumer<E> andThen(ThrowingLongConsumer<E> after) {
        Objects.requireNonNull(after);
        // This consumer runs first; if it throws, after is skipped.
        return (long t) -> {
            accept(t);
            after.accept(t);
        };
    }

    public ThrowingLongConsumer NOOP = t -> { };
}
