package com.android.mltcode.paycertificationapi;

public final class EmptyActions {
    /**
     * Does nothing; usable wherever a callback with no effect is needed.
     */
    public static void noOp() {
    }
}
