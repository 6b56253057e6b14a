/*
 * Offers one static method that does nothing and returns at once.
 */
package com.android.mltcode.paycertificationapi;

public final class NoOpUtils {

  public static void noOp() {
  }

}
