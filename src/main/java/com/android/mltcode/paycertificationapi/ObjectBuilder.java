/*
 * Declares a generic builder with one method that produces a T.
 */
package com.android.mltcode.paycertificationapi;

public interface ObjectBuilder<T> {
    T build();
}
