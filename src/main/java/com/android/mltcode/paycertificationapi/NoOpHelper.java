/*
 * Offers one static method that does nothing when called.
 */
package com.android.mltcode.paycertificationapi;

public final class NoOpHelper {
   public static void noOp() {
   }
}
