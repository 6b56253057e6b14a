package com.valrevia.smable3.component;

import com.android.mltcode.paycertificationapi.NonNull2;

public final class BaseBleCacheKt {
    /**
     * Fixed name string, kept in one constant so every use of it agrees.
     */
    @NonNull2
    private static final String SP_NAME = "sma_ble_sdk3";
}
