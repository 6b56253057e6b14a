/*
 * Constants for a release build: debug off, empty flavor, version code 1 and name 1.0.
 */
package com.android.mltcode.paycertificationapi;

public final class BuildConfig8 {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "";
    public static final String LIBRARY_PACKAGE = "com.zhy.base.adapter";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
