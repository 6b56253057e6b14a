package com.android.mltcode.paycertificationapi;

/**
 * Like {@link java.util.function.ToDoubleFunction} but throws Throwable on function.
 *
 * @param <T>
 *        the type of the input to the operation
 * @param <E>
 *        the type of the throwable to be thrown by this functional interface.
 *
 * @see java.util.function.ToDoubleFunction
 */
@FunctionalInterface
public interface ThrowingToDoubleFunction<T, E extends Throwable> {

    /** Function that always returns zero */
    static final ThrowingToDoubleFunction ZERO = t -> 0;

    /**
     * Returns a function that always returns zero.
     *
     * @param <T>
     *        the type of the input to the function
     * @param <E>
     *        the type of the throwable to be thrown by this functional interface.
     * @return a function that always returns zero
     */
    @SuppressWarnings("unchecked")
    static <T, E extends Throwable> ThrowingToDoubleFunction<T, E> identity() {
        // One shared ZERO instance serves every T and E. The unchecked cast cannot fail at run
        // time because ZERO never reads its argument or throws.
        return (ThrowingToDoubleFunction<T, E>) ZERO;
    }


    /**
     * Applies this function to the given argument.
     *
     * @param t
     *        the function argument
     * @return the function result
     * @throws E
     *         Thrown when the function is applied.
     */
    double applyAsDouble(T t) throws E;

}
