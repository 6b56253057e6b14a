/*
 * Build constants for a release, non-debug library: empty flavor, version code 1, version name
 * 2.0.1.
 */
package com.android.mltcode.paycertificationapi;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class LibraryBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.l4digital.fastscroll";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "2.0.1";
}
