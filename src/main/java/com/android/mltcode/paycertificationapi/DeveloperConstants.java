/*
 * Holds one string key under which a developer step value is looked up.
 */
package com.android.mltcode.paycertificationapi;

public final class DeveloperConstants {
    @NonNull2
    public static final String STEP_VALUE_KEY = "DEVELOPER_QUREY_STEP_VALUE";
}
