/*
 * Offers one static method, safeCast, which takes no arguments and has an empty body.
 */
package com.android.mltcode.paycertificationapi;

public final class NoOpHelpersTwo {

  public static void safeCast() {}
}
