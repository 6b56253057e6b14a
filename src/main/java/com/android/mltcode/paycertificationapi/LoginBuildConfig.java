/*
 * Release-build constants; as static final values they are inlined into code that reads them.
 */
package com.android.mltcode.paycertificationapi;

public final class LoginBuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.telnevio.androidthirdpartylogin";
}
