/*
 * Constant build metadata for a library package: release build type, debugging off, plus its
 * version name and code.
 */
package com.android.mltcode.paycertificationapi;

public final class BuildConfig5 {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.alibaba.sdk.android.oss_android_sdk";
    public static final String VERSION_NAME = "2.9.19";
    public static final int VERSION_CODE = 40;
}
