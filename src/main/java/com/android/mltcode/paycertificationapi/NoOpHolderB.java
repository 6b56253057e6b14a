/*
 * Holds a static method that does nothing when called.
 */
package com.android.mltcode.paycertificationapi;

public final class NoOpHolderB {
    public static void noOp() {}
}
