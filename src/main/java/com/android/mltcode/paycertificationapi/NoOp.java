/*
 * Holder for one static method whose body is empty.
 */
package com.android.mltcode.paycertificationapi;

public final class NoOp {

  /** Does nothing. */
  public static void doNothing() { }
}
