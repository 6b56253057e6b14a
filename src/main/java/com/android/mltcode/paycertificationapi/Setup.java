/*
 * initialize has an empty body, so calling it changes nothing.
 */
package com.android.mltcode.paycertificationapi;

public final class Setup {

  public static void initialize() {
  }
}
