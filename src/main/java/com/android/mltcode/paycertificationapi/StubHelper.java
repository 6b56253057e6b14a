package com.android.mltcode.paycertificationapi;

public final class StubHelper {
   /**
    * Has an empty body, so calling it any number of times has no effect.
    */
   public static void init() {
   }
}
