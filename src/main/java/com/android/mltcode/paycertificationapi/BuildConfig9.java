package com.android.mltcode.paycertificationapi;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig9 {
  /**
   * The compiler copies these constants into callers, so changes need callers recompiled.
   */
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.smart.xmlyaudiolibrary";
  public static final String BUILD_TYPE = "release";
}
