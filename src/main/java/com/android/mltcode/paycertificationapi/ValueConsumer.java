/*
 * Single-method callback that receives one value and returns nothing.
 */
package com.android.mltcode.paycertificationapi;

public interface ValueConsumer<T> {
    void accept(T t);
}
