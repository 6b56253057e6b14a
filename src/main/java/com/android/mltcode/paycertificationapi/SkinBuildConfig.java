/*
 * Release-build constants for the library named here, inlined into code that reads them.
 */
package com.android.mltcode.paycertificationapi;

public final class SkinBuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String LIBRARY_NAME = "skin.support";
}
