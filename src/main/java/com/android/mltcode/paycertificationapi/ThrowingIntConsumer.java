/*
 * Int consumer whose accept may throw E. andThen chains two consumers, and noop returns one shared
 * consumer that does nothing.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Objects;

@FunctionalInterface
public interface ThrowingIntConsumer<E extends Throwable> {

    @SuppressWarnings({"unchecked", "rawtypes"})
    static <E extends Throwable> ThrowingIntConsumer<E> noop() { 
        return NOOP;
    }
    
    void accept(int value) throws E;

    default ThrowingIntConsumer<E> andThen(ThrowingIntConsumer<E> after) {
        Objects.requireNonNull(after);
        // This consumer runs first; if it throws, after is skipped.
        return (int t) -> {
            accept(t);
            after.accept(t);
        };
    }

    public ThrowingIntConsumer NOOP = t -> { };
}
