/*
 * Provides a static method that takes no arguments and does nothing.
 */
package com.android.mltcode.paycertificationapi;

public final class PlaceholderUtils {
    public static void noOp() {
    }
}
