package com.android.mltcode.paycertificationapi;

public final class NoOpUtil {

    /**
     * Returns at once and reads or changes no state.
     */
    public static void doNothing() {
        // Do absolut nothing.
    }

}
