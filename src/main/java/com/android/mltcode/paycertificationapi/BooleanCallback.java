/*
 * Callback interface that receives a single success or failure flag.
 */
package com.android.mltcode.paycertificationapi;

/**
 * BooleanCallback
 */
public interface BooleanCallback {

    void onResult(boolean success);
}
