/*
 * Single-method callback that receives an ItemSelector.
 */
package com.android.mltcode.paycertificationapi;

public interface ResultCallback5 {
    void onResult(ItemSelector selector);
}
