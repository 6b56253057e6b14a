/*
 * Holds three string constants, two short keys and one slash-separated path, plus a single shared
 * INSTANCE with no mutable state.
 */
package com.android.mltcode.paycertificationapi;

import androidx.annotation.NonNull;

public final class BleKeys {
    @NonNull
    public static final String BLE_NAME_KEY = "bleName";

    @NonNull
    public static final String QUERY_STEP_KEY = "queryStep";

    @NonNull
    public static final String AUTH_CODE_FIND_COUNT_PATH = "/tuya/authorization_code_find_count";
    @NonNull
    public static final BleKeys INSTANCE = new BleKeys();
}
