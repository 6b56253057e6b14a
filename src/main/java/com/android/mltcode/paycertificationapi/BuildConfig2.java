/*
 * Holds fixed build constants: debug flag off, an application identifier, and the release build
 * type.
 */
package com.android.mltcode.paycertificationapi;

public final class BuildConfig2 {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "me.zheteng.countrycodeselector";
    public static final String BUILD_TYPE = "release";
}
