/*
 * Declares a callback with a single method, onTriggered, taking no arguments.
 */
package com.android.mltcode.paycertificationapi;

public interface ActionCallback {
    void onTriggered();
}
