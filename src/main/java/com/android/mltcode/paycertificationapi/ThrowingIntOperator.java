/*
 * Int-to-int operator whose applyAsInt may throw E, with helpers for chaining operators. compose
 * runs the given operator first, and andThen runs this one first. applyBefore and applyAfter apply
 * the chain at once to v instead of returning an operator. ZERO maps every input to 0.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Objects;

public interface ThrowingIntOperator<E extends Throwable> {

    int applyAsInt(int operand) throws E;

    default ThrowingIntOperator<E> compose(ThrowingIntOperator<E> before) {
        Objects.requireNonNull(before);
        return v -> applyAsInt(before.applyAsInt(v));
    }

    default ThrowingIntOperator<E> andThen(ThrowingIntOperator<E> after) {
        Objects.requireNonNull(after);
        return v -> after.applyAsInt(applyAsInt(v));
    }

    /**
     * Takes a raw-typed operator, so the throws clause widens to Throwable.
     */
    default int applyBefore(ThrowingIntOperator before, int v) throws Throwable {
        return applyAsInt(before.applyAsInt(v));
    }

    default int applyAfter(ThrowingIntOperator after, int v) throws Throwable {
        return after.applyAsInt(applyAsInt(v));
    }

    static <E extends Throwable> ThrowingIntOperator<E> zero() {
        return ZERO;
    }

    static <E extends Throwable> ThrowingIntOperator<E> identity() {
        return operand -> operand;
    }

    ThrowingIntOperator ZERO = operand -> 0;

}
