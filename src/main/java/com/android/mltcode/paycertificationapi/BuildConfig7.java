/*
 * Compile-time constants describing a release build, with debugging turned off, and its package
 * name.
 */
package com.android.mltcode.paycertificationapi;

public final class BuildConfig7 {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.example.companion";
    public static final String BUILD_TYPE = "release";
}
