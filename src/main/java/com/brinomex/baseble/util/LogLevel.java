/*
 * Five log levels from V to E in ascending ordinal order, also exposed as an EnumEntries list
 * created once at class load.
 */
package com.brinomex.baseble.util;

import androidx.annotation.NonNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LogLevel {
    V, D, I, W, E;

    private static final EnumEntries<LogLevel> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NonNull
    public static EnumEntries<LogLevel> getEntries() {
        return ENTRIES;
    }
}
