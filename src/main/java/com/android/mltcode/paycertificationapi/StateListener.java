/*
 * Callback pair receiving a value and a boolean, for changed and forced states.
 */
package com.android.mltcode.paycertificationapi;

public interface StateListener<T> {
    void onStateChanged(T oldV, boolean result);

    void onStateForced(T oldV, boolean result);
}
