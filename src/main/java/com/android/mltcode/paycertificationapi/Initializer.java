package com.android.mltcode.paycertificationapi;

public final class Initializer {
    /**
     * Does nothing; calling it has no effect.
     */
    public static void initialize() {
    }
}
