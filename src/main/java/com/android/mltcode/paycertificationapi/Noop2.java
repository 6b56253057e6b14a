/*
 * Holds one static method, touch, that does nothing when called.
 */
package com.android.mltcode.paycertificationapi;

public final class Noop2 {
    public static void touch() {
    }
}
