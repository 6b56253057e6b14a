package com.android.mltcode.paycertificationapi;

/**
 * Holder of a mutable value.
 */
public interface ValueHolder2<T> {
    /**
     * Implementations decide whether null values are allowed.
     */
    T getValue();
    void setValue(T value);
}
