/*
 * Two-argument callback that receives a pair of values and returns nothing.
 */
package com.android.mltcode.paycertificationapi;

public interface BiCallback<T, V>{
    void accept(T t, V v);
}
