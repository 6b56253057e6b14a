/*
 * Compile-time constants for a release build: build type, package name and debugging turned off.
 */
package com.android.mltcode.paycertificationapi;

public final class OnlyIdBuildConfig {
    public static final String buildType = "release";
    public static final String onlyIdPackage = "com.pririrex.onlyid";
    public static final boolean debugEnabled = false;
}
