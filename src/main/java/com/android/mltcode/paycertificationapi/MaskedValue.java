/*
 * Pairs an int value with an int mask, read through two getters.
 */
package com.android.mltcode.paycertificationapi;

public interface MaskedValue {
        int getMask();

        int getValue();
    }
