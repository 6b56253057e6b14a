/*
 * Holds compile-time constants: a false debug flag, an application id string and a release
 * build-type string.
 */
package com.android.mltcode.paycertificationapi;

public final class BuildConfig4 {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.example.androidbase";

  public static final String BUILD_TYPE = "release";
}
