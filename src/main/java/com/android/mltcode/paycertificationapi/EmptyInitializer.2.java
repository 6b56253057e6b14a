package com.android.mltcode.paycertificationapi;

public final class EmptyInitializer {
    /**
     * Does nothing; a call only causes this class to load.
     */
    public static void init() {
    }
}
