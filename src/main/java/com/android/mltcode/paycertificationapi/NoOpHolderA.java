/*
 * Holds a static method that does nothing when called.
 */
package com.android.mltcode.paycertificationapi;

public final class NoOpHolderA {
    public static void noOp() {}
}
