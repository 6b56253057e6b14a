/*
 * Holds fixed build constants: debugging off, a release build type and an application identifier.
 */
package com.android.mltcode.paycertificationapi;

public final class BuildConfig3 {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.healthconnectsample";
  public static final String BUILD_TYPE = "release";
}
