/*
 * Receives failures either as a plain message or as the Exception itself, through two overloads.
 */
package com.android.mltcode.paycertificationapi;

public interface ErrorListener {
    void onError(String errorMessage);

    void onError(Exception e);
}
