package com.android.mltcode.paycertificationapi;

/**
 * The callback of a transfer (a download): its result, or an error text.
 */
public interface HttpCallback<T> extends ResultCallback<T> {
}
