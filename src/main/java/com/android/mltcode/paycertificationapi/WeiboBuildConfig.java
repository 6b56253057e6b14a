/*
 * Release-build constants for mode, package and version; as static final values they are inlined
 * into code that reads them.
 */
package com.android.mltcode.paycertificationapi;

public final class WeiboBuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final String DEFAULT_MODE = "openDefault";
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.sina.weibo";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
