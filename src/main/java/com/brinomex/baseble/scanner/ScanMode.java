package com.brinomex.baseble.scanner;

import com.android.mltcode.paycertificationapi.NonNull2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ScanMode {
    LOW_POWER,
    BALANCED,
    LOW_LATENCY;

    /**
     * Built once when the class loads, so getEntries() returns the same list on every call.
     */
    private static final EnumEntries<ScanMode> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NonNull2
    public static EnumEntries<ScanMode> getEntries() {
        return ENTRIES;
    }
}
