/*
 * Single-method callback that receives a ResultData, so it can be used as a lambda target.
 */
package com.android.mltcode.paycertificationapi;

public interface ResultListener4 {
    void onResult(ResultData result);
}
