package com.brinomex.androidbase.extension;

import com.android.mltcode.paycertificationapi.NonNull2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PermissionStatus {
    GRANTED,
    DENIED,
    DENIED_FOREVER;

    /**
     * Built once when the class loads, so getEntries() returns the same list on every call.
     */
    private static final EnumEntries<PermissionStatus> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NonNull2
    public static EnumEntries<PermissionStatus> getEntries() {
        return ENTRIES;
    }
}
