package com.telnevio.androidnetworklib.method;

import com.android.mltcode.paycertificationapi.HttpCallback;

/**
 * Adds progress updates on top of the result callbacks of HttpCallback.
 */
public interface HttpProgressCallback<T> extends HttpCallback<T> {
    void handleProgress(int progress);
}
