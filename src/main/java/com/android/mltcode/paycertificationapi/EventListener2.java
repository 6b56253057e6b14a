/*
 * Callback with one abstract method that receives a UuidFieldReader event.
 */
package com.android.mltcode.paycertificationapi;

public interface EventListener2 {
    void onEvent(UuidFieldReader event);
}
