/*
 * Generic two-outcome callback; failure receives the same type T as success.
 */
package com.android.mltcode.paycertificationapi;

public interface Callback2<T> {
    void onSuccess(T data);

    void onFailure(T exceptionIssue);
}
