package com.android.mltcode.paycertificationapi;

/**
 * Holds fixed string keys and a shared instance that is created when the class loads.
 */
public final class AuthKeys {

    /**
     * 鉴权key
     */
    @NonNull2
    public static final String AUTH_CODE_STATE_PATH = "/tuya/authorization_code_state";

    @NonNull2
    public static final AuthKeys INSTANCE = new AuthKeys();

    /**
     * BLE名称
     */
    @NonNull2
    public static final String BLE_NAME_KEY = "bleName";

    /**
     * MAC地址key
     */
    @NonNull2
    public static final String MAC_KEY = "mac";

    /**
     * 需要执行的步骤
     */
    @NonNull2
    public static final String QUERY_STEP_KEY = "queryStep";

}
