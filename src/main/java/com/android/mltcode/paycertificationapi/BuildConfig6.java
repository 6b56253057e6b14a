/*
 * Compile-time build constants marking a release build with debugging off, plus a package name.
 */
package com.android.mltcode.paycertificationapi;

public final class BuildConfig6 {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.brinomex.baseble";
}
