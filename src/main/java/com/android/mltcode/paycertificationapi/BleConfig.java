/*
 * Holds constant keys for a BLE name and a MAC address, plus a request path; the `INSTANCE`
 * singleton carries no state.
 */
package com.android.mltcode.paycertificationapi;

public final class BleConfig {

    @NonNull2
    public static final BleConfig INSTANCE = new BleConfig();

    @NonNull2
    public static final String BLE_NAME_KEY = "bleName";

    @NonNull2
    public static final String MAC_KEY = "mac";

    @NonNull2
    public static final String CHECK_AVAILABLE_PATH = "/tuya/checkAvailable";
}
