/*
 * Generic callback that reports one value together with a success flag.
 */
package com.android.mltcode.paycertificationapi;

public interface ResultCallback2<T> {
    void onResult(T value, boolean success);
}
