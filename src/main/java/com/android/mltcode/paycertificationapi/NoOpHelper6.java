/*
 * Offers a static method that takes nothing and does nothing.
 */
package com.android.mltcode.paycertificationapi;

public final class NoOpHelper6 {
    public static void doNothing() {}
}
