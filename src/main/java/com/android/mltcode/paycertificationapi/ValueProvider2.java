/*
 * Adds to ListFlow a no-argument getter that returns a value of T.
 */
package com.android.mltcode.paycertificationapi;

public interface ValueProvider2<T> extends ListFlow<T> {
    T getValue();
}
