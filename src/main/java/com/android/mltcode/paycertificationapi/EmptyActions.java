/*
 * Two static methods, both with empty bodies, that do nothing when called.
 */
package com.android.mltcode.paycertificationapi;

public final class EmptyActions {
    public static void doNothing() {
    }

    public static void noOp() {
    }
}
