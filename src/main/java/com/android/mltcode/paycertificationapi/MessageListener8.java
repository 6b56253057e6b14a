/*
 * Callback interface whose one method receives a single string argument.
 */
package com.android.mltcode.paycertificationapi;

public interface MessageListener8 {
    void onEvent(String band);
}
