/*
 * Fixed build settings: the application identifier, a release build type and debugging switched
 * off.
 */
package com.android.mltcode.paycertificationapi;

/**
 * Build configuration values.
 */
public final class AppConstants {
    public static final String APPLICATION_ID =
            "me.devilsen.czxing";

    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
