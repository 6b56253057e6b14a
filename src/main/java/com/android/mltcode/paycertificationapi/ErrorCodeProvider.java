/*
 * A BaseResult that additionally exposes an integer error code through getErrorCode.
 */
package com.android.mltcode.paycertificationapi;

public interface ErrorCodeProvider extends BaseResult {
    int getErrorCode();
}
