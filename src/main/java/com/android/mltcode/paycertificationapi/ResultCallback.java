package com.android.mltcode.paycertificationapi;

/**
 * Errors are delivered with the same type T as results.
 */
public interface ResultCallback<T> {
    void onResult(T result);
    void onError(T error);
}
