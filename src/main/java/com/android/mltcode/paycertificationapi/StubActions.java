package com.android.mltcode.paycertificationapi;

/**
 * Shared no-op stub actions.
 */
public final class StubActions {

    /**
     * No-op placeholder action.
     */
    public static void noOp() {

    }
}
