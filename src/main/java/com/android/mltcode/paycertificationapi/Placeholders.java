/*
 * Holds one static method, noOp, whose body does nothing.
 */
package com.android.mltcode.paycertificationapi;

public final class Placeholders {
    public static void noOp() {
    }
}
