package com.android.mltcode.paycertificationapi;

/**
 * Holds no state or members; the public constructor allows instantiation.
 */
public final class UtilityHolder {
    public UtilityHolder() {
    }
}
