/*
 * Declares a static init method whose body is empty, so calling it does nothing.
 */
package com.android.mltcode.paycertificationapi;

public final class NoOpHelper4 {
   public static void init() {
   }
}
