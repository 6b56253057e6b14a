/*
 * Constant build metadata for a library: release build, debugging off, and its package name.
 */
package com.android.mltcode.paycertificationapi;

public final class DslAdapterBuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.angcyo.dsladapter";
}
