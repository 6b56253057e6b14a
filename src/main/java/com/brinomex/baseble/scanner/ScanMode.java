/*
 * Names three BLE scan modes, from low power to low latency, and exposes them through an
 * EnumEntries list built once at class load.
 */
package com.brinomex.baseble.scanner;

import androidx.annotation.NonNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ScanMode {
    LOW_POWER,
    BALANCED,
    LOW_LATENCY;

    private static final EnumEntries<ScanMode> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NonNull
    public static EnumEntries<ScanMode> getEntries() {
        return ENTRIES;
    }
}
