/*
 * Holds one private string constant, SP_NAME, and no methods.
 */
package com.valrevia.smable3.component;

import androidx.annotation.NonNull;

public final class BaseBleCacheKt {
    @NonNull
    private static final String SP_NAME = "sma_ble_sdk3";
}
