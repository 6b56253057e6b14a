/*
 * Declares a functional interface that maps one record of type T to an X0xOx0XxI of the same type
 * argument.
 */
package com.android.mltcode.paycertificationapi;

@FunctionalInterface
public interface Mapper<T> {
    X0xOx0XxI<T> map(T record);
}
