/*
 * Abstract HTTP callback that adds a hook for reporting integer progress values.
 */
package com.telnevio.androidnetworklib.method;

import com.android.mltcode.paycertificationapi.HttpCallback;

public abstract class HttpProgressCallback<T> implements HttpCallback<T> {
    public abstract void handleProgress(int progress);
}
