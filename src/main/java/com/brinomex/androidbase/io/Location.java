/*
 * Names three storage locations and exposes them as a Kotlin EnumEntries list built once when the
 * class loads.
 */
package com.brinomex.androidbase.io;

import androidx.annotation.NonNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Location {
    INTERNAL,
    EXTERNAL,
    PUBLIC;

    private static final EnumEntries<Location> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NonNull
    public static EnumEntries<Location> getEntries() {
        return ENTRIES;
    }
}
