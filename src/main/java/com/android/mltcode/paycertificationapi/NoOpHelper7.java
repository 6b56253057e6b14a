/*
 * Final class whose one static method has an empty body.
 */
package com.android.mltcode.paycertificationapi;

public final class NoOpHelper7 {
    public static void doNothing() {
    }
}
