package com.brinomex.androidbase.io;

import com.android.mltcode.paycertificationapi.NonNull2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Location {
    INTERNAL,
    EXTERNAL,
    PUBLIC;

    /**
     * Built once when the class loads, so getEntries() returns the same list on every call.
     */
    private static final EnumEntries<Location> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NonNull2
    public static EnumEntries<Location> getEntries() {
        return ENTRIES;
    }
}
