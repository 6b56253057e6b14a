package com.galnevex.businesssdk;

/** Build settings of the module (the ad and AI modules are not part of this app). */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.galnevex.businesssdk";
    public static final String BUILD_TYPE = "release";
    public static final Boolean INCLUDE_AD_MODULE = false;
    public static final Boolean INCLUDE_AI_MODULE = false;
    public static final Boolean ENABLE_PLAYER = true;
}
