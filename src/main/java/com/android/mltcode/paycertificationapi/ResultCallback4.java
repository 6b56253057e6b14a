/*
 * Callback interface that receives a single result value of type T.
 */
package com.android.mltcode.paycertificationapi;

public interface ResultCallback4<T> {

    void onResult(T result);
}
