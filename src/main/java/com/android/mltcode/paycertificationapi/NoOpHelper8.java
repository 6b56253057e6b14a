package com.android.mltcode.paycertificationapi;

/**
 * Holds one static method that returns at once and touches no state.
 */
public final class NoOpHelper8 {

    public static void doNothing() {
        // Do absolut nothing.
    }

}
