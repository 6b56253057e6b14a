/*
 * Compile-time constants for a release build: build type, skin package name and debugging turned
 * off.
 */
package com.android.mltcode.paycertificationapi;

public final class SkinBuildConfig2{
    public static final String buildType = "release";
    public static final String skinPackage = "skin.support.appcompat";
    public static final boolean debugEnabled = false;
}
