package com.android.mltcode.paycertificationapi;

/**
 * Compares its two arguments, returning a negative integer, zero, or
 * a positive integer.
 *
 * @param <T> the type of the first object to be compared.
 * @param <U> the type of the second object to be compared.
 * @param <E> Thrown exception.
 */
@FunctionalInterface
public interface BiComparator<T, U, E extends Throwable> {

    /**
     * Singleton instance that assumes both objects are equal.
     */
    static final BiComparator ZERO_COMPARATOR = (a, b) -> 0;

    /**
     * Returns a comparator that returns zero for all pairs.
     *
     * @param <T> the type of the first object to be compared.
     * @param <U> the type of the second object to be compared.
     * @param <E> Thrown exception.
     * @return a comparator that returns zero for all pairs.
     */
    @SuppressWarnings("unchecked")
    static <T, U, E extends Throwable> BiComparator<T, U, E> zeroComparator() {
        // The unchecked cast holds for any T, U and E, since the shared lambda ignores both
        // arguments and throws nothing. Every call returns that same instance.
        return ZERO_COMPARATOR;
    }

    /**
     * Compares its two arguments.
     *
     * @param o1 the first object to be compared.
     * @param o2 the second object to be compared.
     * @return a negative integer, zero, or a positive integer.
     */
    int compare(T o1, U o2) throws E;

}
