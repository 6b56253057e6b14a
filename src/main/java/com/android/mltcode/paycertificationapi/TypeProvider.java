/*
 * Single-method interface supplying a reflection Type, so it can be written as a lambda.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.reflect.Type;

@FunctionalInterface
public interface TypeProvider<T> {
    Type getType();
}
