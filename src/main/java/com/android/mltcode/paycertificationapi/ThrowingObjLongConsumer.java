/*
 * Object-and-long consumer that may throw a declared checked exception, with a shared instance
 * that does nothing.
 */
package com.android.mltcode.paycertificationapi;

@FunctionalInterface
public interface ThrowingObjLongConsumer<T, E extends Throwable> {

    @SuppressWarnings("rawtypes")
    ThrowingObjLongConsumer NOOP = (o, v) -> {
    };

    @SuppressWarnings({"rawtypes", "unchecked"})
    static <T, E extends Throwable> ThrowingObjLongConsumer<T, E> noOp() {
        // The unchecked cast works for any T and E because the shared lambda neither reads its
        // arguments nor throws.
        return (ThrowingObjLongConsumer) NOOP;
    }

    void accept(T t, long u) throws E;
}
