/*
 * Static guards that throw AssertionFailed when the condition is false; checkTrueWithMessage
 * passes the caller's message into it, and checkTrue throws it without one.
 */
package com.android.mltcode.paycertificationapi;

import jxl.common.AssertionFailed;

public final class Assertions {

  public static void checkTrueWithMessage(final boolean condition, final String message)
    throws AssertionFailed {
    if (!condition) {
      throw new AssertionFailed(message);
    }
  }

  public static void checkTrue(final boolean condition) throws AssertionFailed {
    if (!condition) {
      throw new AssertionFailed();
    }
  }
}
