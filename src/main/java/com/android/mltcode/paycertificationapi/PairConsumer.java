/*
 * Callback that takes two values of separate types and returns nothing.
 */
package com.android.mltcode.paycertificationapi;

public interface PairConsumer<T, V> {

    public void accept(T  t, V v);

}
