/*
 * Declares a single-method callback that receives one int value.
 */
package com.android.mltcode.paycertificationapi;

public interface IntCallback {
    void onValue(int value);
}
