package com.android.mltcode.paycertificationapi;

import com.android.volley.Request;

/**
 * A runnable wrapping a {@link Request}; runnables are ordered by their requests.
 */
public abstract class RequestRunnable<T> implements Runnable {
    public final Request<T> request;

    public RequestRunnable(final Request<T> request) {
        this.request = request;
    }

    /**
     * Ordering delegates to the wrapped Volley requests; the unchecked cast lets differently typed
     * requests compare.
     */
    @SuppressWarnings("unchecked")
    public int compareTo(final RequestRunnable<?> other) {
        return this.request.compareTo((Request<T>) other.request);
    }
}
