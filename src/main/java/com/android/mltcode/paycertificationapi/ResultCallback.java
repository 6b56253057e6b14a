package com.android.mltcode.paycertificationapi;

/**
 * The result of a request: its data, or an error text. ResponseHandler, ResponseCallback,
 * RequestCallback and ApiCallback are this type under the names some files use.
 */
public interface ResultCallback<T> {
    void handleResponse(T response);

    /** Callers that do not handle errors leave this as it is. */
    default void handleError(String error) {
    }
}
