/*
 * Holds constant strings (one path and three key names) and an eagerly created INSTANCE; the class
 * has no instance state, so the singleton only supplies a shared reference.
 */
package com.android.mltcode.paycertificationapi;

import androidx.annotation.NonNull;

public final class AuthKeys {

    /**
     * 鉴权key
     */
    @NonNull
    public static final String AUTH_CODE_STATE_PATH = "/tuya/authorization_code_state";

    @NonNull
    public static final AuthKeys INSTANCE = new AuthKeys();

    /**
     * BLE名称
     */
    @NonNull
    public static final String BLE_NAME_KEY = "bleName";

    /**
     * MAC地址key
     */
    @NonNull
    public static final String MAC_KEY = "mac";

    /**
     * 需要执行的步骤
     */
    @NonNull
    public static final String QUERY_STEP_KEY = "queryStep";

}
