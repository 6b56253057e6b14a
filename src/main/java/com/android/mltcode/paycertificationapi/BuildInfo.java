/*
 * Fixed build constants: a disabled debug flag, the application id and the release build type.
 */
package com.android.mltcode.paycertificationapi;

public final class BuildInfo {

  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bytedance.android.livemetrics";

  public static final String BUILD_TYPE = "release";
}
