package com.android.mltcode.paycertificationapi;

/**
 * Shared no-op actions.
 */
public final class NoOpActions {

    /**
     * No-op placeholder action.
     */
    public static void noOp() {
    }
}
