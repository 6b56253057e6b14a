/*
 * Compile-time constants for build type, a package name and a debug flag.
 */
package com.android.mltcode.paycertificationapi;

public final class SkinConfig {
    public static final String BUILD_TYPE = "release";
    public static final String SKIN_PACKAGE = "skin.support.cardview";
    public static final boolean DEBUG_ENABLED = false;
}
