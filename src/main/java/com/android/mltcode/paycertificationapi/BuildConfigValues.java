/*
 * Fixed build constants: application id, build type, flavor and channel names, version code and
 * name, two boolean switches, a minimum level and a token. Being compile-time constants, their
 * values are inlined into callers.
 */
package com.android.mltcode.paycertificationapi;

public final class BuildConfigValues {
    public static final String APPLICATION_ID = "com.telnevio.smartv3.co_fit";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG_ENABLED = true;
    public static final String DEVICE_TOKEN = "d09811ab7";
    public static final boolean FEATURE_ENABLED = false;
    public static final String FLAVOR_CHANNEL = "co_fit_v2BaiduNav";
    public static final String FLAVOR_NAME = "co_fit_v2";
    public static final String CHANNEL_NAME = "baiduNav";
    public static final int MIN_LEVEL = 2;
    public static final int VERSION_CODE = 8362;
    public static final String VERSION_NAME = "2.1.2.9";
}
