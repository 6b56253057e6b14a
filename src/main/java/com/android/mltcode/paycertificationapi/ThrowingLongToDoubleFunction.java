package com.android.mltcode.paycertificationapi;

/**
 * Represents a double-valued function that accepts a long-valued argument and
 * produces a double-valued result that may throw an {@code Throwable}.
 *
 * <p>
 * This is a functional interface whose functional method is
 * {@link #applyAsDouble(long)}.
 *
 */
@FunctionalInterface
public interface ThrowingLongToDoubleFunction<T extends Throwable> {
	/**
	 * One shared instance serves every exception type; it never throws, so casting it in zero()
	 * cannot fail.
	 */
	static final ThrowingLongToDoubleFunction<?> ZERO = i -> 0.0d;
	/**
	 * Returns a long to double function that always returns 0.0.
	 *
	 * @param <T>
	 *            the type of the exception that is thrown
	 * @return a long to double function that always returns 0.0.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Throwable> ThrowingLongToDoubleFunction<T> zero() {
		// Safe to reuse because the lambda ignores its argument.
		return (ThrowingLongToDoubleFunction<T>) ZERO;
	}

	/**
	 * Applies this function to the given argument.
	 *
	 * @param value
	 *            the argument
	 * @return the function result
	 * @throws T
	 *             if execution of this function throws
	 */
	double applyAsDouble(long value) throws T;
}
